/*
 * Supplies pages of follower items to the shared list logic in UserListPresenter. attachView keeps
 * the view, typed as FollowersView, so that fetchUsers can ask it for the user id. fetchUsers
 * loads one page of profiles from the repository and maps them to UserListItem values with the
 * static UserListMapper.toItems.
 */
package velrato.android.virtuagym.structure.presentation.screen.followers.presenter;

import java.util.List;

import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import rx.Single;
import rx.functions.Func1;

/**
 * Lists followers of the user that the attached view reports, one page per fetchUsers call.
 */
public final class FollowersPresenter extends UserListPresenter<FollowersPresenter.FollowersView> {

    public UserListMapper userListMapper;
    public UserProfileRepository userProfileApi;
    private FollowersView followersView;

    public final void attachView(FollowersView view) {
        // attachView must run before fetchUsers, which dereferences followersView.
        followersView = view;
        super.attachView(view);
    }

    @Override
    protected final Single<List<UserListItem>> fetchUsers(int page) {
        // The user id is read from the view on each fetch rather than cached, and the page number
        // is passed through unchanged.
        return userProfileApi.getFollowers(followersView.getUserId(), page).map(new Func1() {
            @Override
            public final Object call(Object userProfiles) {
                return UserListMapper.toItems((List) userProfiles);
            }
        });
    }

    public interface FollowersView extends UserListPresenter.UserListView {
        int getUserId();
    }
}
