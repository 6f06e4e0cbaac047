package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter;

import android.text.TextUtils;

import java.util.List;

import velrato.android.common.structure.domain.api.following.load.FollowingApi;
import velrato.android.common.structure.domain.api.usersearch.service.UserSearchService;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

import rx.b.b_2;
import rx.b.f;
import rx.i;

/**
 * Presenter for the member tab of social search. Every query change reloads the list from the
 * first page.
 */
public final class SearchUsersPresenter extends UserListPresenter<SearchUsersPresenter.View> {

    public UserSearchService userApi;

    public FollowingApi followingUserApi;

    public UserListMapper userListMapper;

    public SocialSearchRelay searchEvents;

    /**
     * Kept here as the narrower View type, because fetchUsers and showEmptyState need
     * isFollowingOnly and setNoContentText.
     */
    private View view;

    /**
     * Starts as null until the first query arrives. showEmptyState treats null and "" alike
     * through TextUtils.isEmpty.
     */
    String query;
    private rx.g.b_2 subscriptions = new rx.g.b_2();

    @Override
    public final void attachView(View view) {
        // Set before super.attachView so the View-specific calls have a target.
        this.view = view;
        super.attachView(view);
    }

    @Override
    public final void subscribeToUserSelection() {
        super.subscribeToUserSelection();

        // Reload the list whenever the search query changes.
        subscriptions.a(SocialSearchRelay.subscribeToQuery(new b_2() {
            @Override
            public void call(Object text) {
                // Each new text replaces the query, and paging starts again from the first page.
                query = (String) text;
                loadFirstPage();
            }
        }));
    }

    @Override
    public final void clearSubscriptions() {
        super.clearSubscriptions();
        // Only the query subscription added here is held in this container.
        subscriptions.a();
    }

    public interface View extends UserListPresenter.UserListView {
        boolean isFollowingOnly();
        void setNoContentText(int resId);
    }

    @Override
    protected final i<List<UserListItem>> fetchUsers(int page) {
        i<List<User>> result = userApi.searchUsers(query, page);
        // In following-only mode the page comes from the following list and the query is not used.
        if (view.isFollowingOnly()) {
            result = followingUserApi.fetchFollowing(page);
        }
        return result.b(new f() {
            @Override
            public Object call(Object users) {
                return UserListMapper.toListItems((List) users);
            }
        });
    }

    @Override
    protected final void showEmptyState() {
        super.showEmptyState();

        // No query means nothing has been searched yet, so the generic no-members text is shown
        // rather than the no-results text.
        if (TextUtils.isEmpty(query)) {
            view.setNoContentText(R.string.members_no_content);
        } else {
            view.setNoContentText(R.string.social_search_members_no_content);
        }
    }
}
