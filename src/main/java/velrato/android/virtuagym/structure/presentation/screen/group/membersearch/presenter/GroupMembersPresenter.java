/*
 * Supplies one page of a group's members at a time to the shared user list presenter. Before
 * attachView hands the view to the superclass, it keeps the view as a GroupMembersView so
 * fetchUsers can read the group id from it. fetchUsers fetches the requested page of members for
 * that id and maps the users to list items. The superclass decides which page to ask for and when.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.membersearch.presenter;

import java.util.List;

import velrato.android.common.structure.domain.api.groupmembers.fetch.GroupMembersFetcher;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

import rx.Single;
import rx.functions.Func1;

/**
 * Lists the members of the group the attached view reports, one page per fetchUsers call.
 */
public final class GroupMembersPresenter extends UserListPresenter<GroupMembersPresenter.GroupMembersView> {

    /**
     * Filled by injection before attachView; fetchUsers uses it without a null check.
     */
    public GroupMembersFetcher groupMembersFetcher;
    /**
     * Typed as GroupMembersView so getGroupId is reachable, which the superclass's UserListView
     * type does not offer.
     */
    private GroupMembersView membersView;

    public final void attachView(GroupMembersView view) {
        // Stored before the superclass gets the view, because attachView loads the first page.
        membersView = view;
        super.attachView(view);
    }

    /**
     * The page number is passed to the fetcher unchanged, and the group id is read again on every
     * call, so each page uses the view's current id.
     */
    @Override
    protected final Single<List<UserListItem>> fetchUsers(int page) {
        return groupMembersFetcher.fetchMembers(membersView.getGroupId(), page).map(new Func1<List<velrato.android.common.structure.domain.model.usercompact.User>, List<UserListItem>>() {
            @Override
            public final List<UserListItem> call(List<velrato.android.common.structure.domain.model.usercompact.User> members) {
                // Maps a whole page in one step; an empty page gives an empty item list.
                return UserListMapper.toItems(members);
            }
        });
    }

    /**
     * Adds to the list view the one value this presenter needs to know which group to load.
     */
    public interface GroupMembersView extends UserListPresenter.UserListView {
        int getGroupId();
    }
}
