/*
 * Supplies pages of followed users to UserListPresenter, reading the user id from the attached
 * FollowingView. attachView stores the view before passing it to the base class. fetchUsers maps
 * each page of profiles from getFollowing to UserListItem values.
 */
package velrato.android.virtuagym.structure.presentation.screen.following.presenter;

import java.util.List;

import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import rx.Single;
import rx.functions.Func1;

/**
 * Same shape as FollowersPresenter, but pages come from getFollowing for the user the view
 * reports.
 */
public final class FollowingPresenter extends UserListPresenter<FollowingPresenter.FollowingView> {

    public UserListMapper userListMapper;
    public UserProfileRepository userProfileApi;
    private FollowingView followingView;

    public final void attachView(FollowingView view) {
        // The stored view is needed by fetchUsers, so attachView must be called before any page is
        // requested.
        followingView = view;
        super.attachView(view);
    }

    @Override
    protected final Single<List<UserListItem>> fetchUsers(int page) {
        // The user id is taken from the view at each fetch, and the page number is passed through
        // unchanged.
        return userProfileApi.getFollowing(followingView.getUserId(), page).map(new Func1() {
            @Override
            public final Object call(Object userProfiles) {
                return UserListMapper.toItems((List) userProfiles);
            }
        });
    }

    public interface FollowingView extends UserListPresenter.UserListView {
        int getUserId();
    }
}
