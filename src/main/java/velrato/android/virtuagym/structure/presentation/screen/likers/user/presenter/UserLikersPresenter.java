/*
 * Supplies pages of the likes belonging to one user to the shared user-list presenter. fetchUsers
 * reads the user id from the attached view and calls userProfileInteractor.getLikes with that id
 * and the page number. The result is mapped into UserListItems with UserListMapper.toItems. Unlike
 * the stream likers presenter, no page size is passed here.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

/**
 * Loads the users who liked something, keyed by the view's user id.
 */
public final class UserLikersPresenter extends UserListPresenter<UserLikersPresenter.UserLikersView> {

    public UserProfileRepository userProfileInteractor;
    public UserListMapper userListMapper;
    private UserLikersView likersView;

    /**
     * The view is stored before super.attachView so fetchUsers can read the user id.
     */
    public final void attachView(UserLikersView view) {
        likersView = view;
        super.attachView(view);
    }

    @Override
    protected final Single<List<UserListItem>> fetchUsers(int page) {
        // Dereferences likersView, so attachView must already have run.
        return userProfileInteractor.getLikes(likersView.getUserId(), page)
                .map(new Func1() {
                    @Override
                    public final Object call(Object likes) {
                        // The raw cast assumes getLikes emits a List.
                        return UserListMapper.toItems((List) likes);
                    }
                });
    }

    public interface UserLikersView extends UserListPresenter.UserListView {
        int getUserId();
    }
}
