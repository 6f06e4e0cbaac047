/*
 * Lists the likes for one user. createIntent stores the user id under "extra_remote_group_id".
 * onCreate injects the presenter and attaches this activity, and getUserId reads the id back when
 * the presenter asks for it. Title and empty-state text are set through the overrides.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter.UserLikersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

public class UserLikersActivity extends UsersListActivity implements UserLikersPresenter.UserLikersView {

    public UserLikersPresenter presenter;

    public static Intent createIntent(Context ctx, int userId) {

        Intent intent = new Intent(ctx, UserLikersActivity.class);
        // The key must match getUserId.
        intent.putExtra("extra_remote_group_id", userId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView, since presenter is unset until then.
        ComponentFactory.createActivityComponent(this).inject(this);

        presenter.attachView(this);
    }

    @Override
    protected final UserListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final int getUserId() {
        // Falls back to 0 when the intent lacks the extra.
        return getIntent().getIntExtra("extra_remote_group_id", 0);
    }

    @Override
    protected final void setUpNoContentView() {
        // The empty state shows only text, with its image hidden.
        mNoContentView.hideImage();
        mNoContentView.setText(R.string.user_likers_no_content);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.likes;
    }
}
