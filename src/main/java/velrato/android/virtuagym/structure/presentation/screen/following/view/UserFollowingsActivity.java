/*
 * Shows the members that one member follows, reusing the shared users-list screen. The activity
 * supplies its injected FollowingPresenter, the member id from the launch intent, the empty-state
 * text and the title through the overrides below; createIntent is the way to build an intent that
 * carries that id.
 */
package velrato.android.virtuagym.structure.presentation.screen.following.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.following.presenter.FollowingPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

/**
 * Loads and displays all members that are followed by a specified member.
 */
public class UserFollowingsActivity extends UsersListActivity implements FollowingPresenter.FollowingView {

    public static final String EXTRA_USER_ID = "extra_remote_group_id";
    public FollowingPresenter presenter;

    /**
     * Builds the launch intent. The member id is stored under EXTRA_USER_ID, which getUserId
     * reads back.
     */
    public static Intent createIntent(Context context, int memberId) {

        Intent i = new Intent(context, UserFollowingsActivity.class);
        i.putExtra(EXTRA_USER_ID, memberId);

        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attachView, because presenter is only assigned by the injector
        // and would still be null on the next line.
        ComponentFactory.createActivityComponent(this).inject(this);
        presenter.attachView(this);
    }

    @Override
    protected final UserListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final int getUserId() {
        // An intent built without createIntent has no extra, so the id falls back to 0.
        return getIntent().getIntExtra(EXTRA_USER_ID, 0);
    }

    @Override
    protected final void setUpNoContentView() {

        // The empty state shows text only, with its image hidden.
        mNoContentView.hideImage();
        mNoContentView.setText(R.string.user_followings_no_content);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.followings;
    }

}
