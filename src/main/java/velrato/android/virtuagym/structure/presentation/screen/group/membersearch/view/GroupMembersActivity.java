/*
 * Member list screen for one group, built on the shared user list activity. createIntent puts the
 * group id in the launch intent, and getGroupId reads it back for the presenter. onCreate injects
 * the presenter and attaches this activity as its view. The other overrides only set the empty
 * state text and the title.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter.GroupMembersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UsersListActivity;

/**
 * Members of one group; the group id travels in the launch intent.
 */
public class GroupMembersActivity extends UsersListActivity implements GroupMembersPresenter.GroupMembersView {

    private static final String EXTRA_GROUP_ID = "extra_group_id";

    public GroupMembersPresenter presenter;

    /**
     * Use this to start the screen; an intent without the extra makes getGroupId return 0.
     */
    public static Intent createIntent(Context context, int groupId) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is null until injected, so this runs before attachView.
        ComponentFactory.createActivityComponent(this).inject(this);
        // Attaching here makes the presenter load the first page at once, so getGroupId must
        // already work; it only needs the intent.
        presenter.attachView(this);
    }

    @Override
    protected final UserListPresenter getPresenter() {
        // The base activity reads the presenter through this method, so it must return the
        // injected instance.
        return presenter;
    }

    @Override
    public final int getGroupId() {
        // Returns 0 when the extra is missing.
        return getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
    }

    @Override
    protected final void setUpNoContentView() {
        // The empty state shows only text, without its image.
        mNoContentView.hideImage();
        mNoContentView.setText(R.string.group_members_no_content);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.members;
    }
}
