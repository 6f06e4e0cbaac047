/*
 * Shows one user's followers with the list UI of UsersListActivity. This activity is also the
 * FollowersView that the presenter asks for the user id. createIntent stores the id in the intent
 * and getUserId reads it back. onCreate runs injection and then attaches this activity to the
 * presenter, and getPresenter hands that presenter to the base class.
 */
package velrato.android.virtuagym.structure.presentation.screen.followers.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.followers.presenter.FollowersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

/**
 * Followers screen. The user id travels in the launch intent under "extra_remote_group_id".
 */
public class UserFollowersActivity extends UsersListActivity implements FollowersPresenter.FollowersView {

    public static Intent createIntent(Context context, int userId) {
        Intent intent = new Intent(context, UserFollowersActivity.class);
        intent.putExtra("extra_remote_group_id", userId);
        return intent;
    }

    public FollowersPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // presenter is not assigned until the injection below, so getPresenter returns null if
        // anything calls it during super.onCreate.
        super.onCreate(savedInstanceState);

        ComponentFactory.createActivityComponent(this).inject(this);
        // Attaching must follow injection, because presenter is null before it.
        presenter.attachView(this);
    }

    @Override
    protected final UserListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final int getUserId() {
        // Returns 0 when the intent has no such extra, for example when it was not built by
        // createIntent.
        return getIntent().getIntExtra("extra_remote_group_id", 0);
    }

    @Override
    protected final void setUpNoContentView() {
        // Hides the image and replaces the text, so an empty list shows only the
        // followers-specific message.
        mNoContentView.hideImage();
        mNoContentView.setText(R.string.user_followers_no_content);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.followers;
    }
}
