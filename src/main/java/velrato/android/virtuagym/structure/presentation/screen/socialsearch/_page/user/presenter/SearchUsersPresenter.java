/*
 * Drives the member search page: it listens to the shared query relay, stores each query and
 * reloads the first page. It builds each page request either from a name search or from the
 * following list, depending on the view's flag. The base UserListPresenter handles paging and
 * calls fetchUsers and showEmptyState; this class supplies the request and the empty-state
 * wording. attachView must come before any load, since fetchUsers and showEmptyState read the
 * stored view. subscribeToUserSelection opens the query subscription and clearSubscriptions closes
 * it, so the two are called as a pair.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter;

import android.text.TextUtils;

import java.util.List;

import velrato.android.common.structure.domain.api.following.load.FollowingApi;
import velrato.android.common.structure.domain.api.usersearch.service.UserSearchService;
import velrato.android.common.structure.domain.model.usercompact.User;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListMapper;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;

import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;

public final class SearchUsersPresenter extends UserListPresenter<SearchUsersPresenter.View> {

    public UserSearchService userApi;

    public FollowingApi followingUserApi;

    public UserListMapper userListMapper;

    public SocialSearchRelay searchEvents;

    /**
     * Stored here so that fetchUsers and showEmptyState can call View's own methods,
     * isFollowingOnly and setNoContentText.
     */
    private View view;

    /**
     * Null until the first query arrives; showEmptyState treats null the same as empty text.
     */
    String query;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public final void attachView(View view) {
        this.view = view;
        super.attachView(view);
    }

    @Override
    public final void subscribeToUserSelection() {
        // A picked member is handled by the search screen's controller (profile or result), not by
        // the list's own selection handler, which would open the profile a second time.


        // Reload the list whenever the search query changes.
        subscriptions.add(SocialSearchRelay.subscribeQuery(new Action1() {
            @Override
            public void call(Object text) {
                query = (String) text;
                loadFirstPage();
            }
        }));
    }

    @Override
    public final void clearSubscriptions() {
        super.clearSubscriptions();
        // CompositeSubscription.clear unsubscribes everything but leaves the container usable, so
        // the next subscribeToUserSelection can add to it again.
        subscriptions.clear();
    }

    public interface View extends UserListPresenter.UserListView {
        boolean isFollowingOnly();
        void setNoContentText(int resId);
    }

    @Override
    protected final Single<List<UserListItem>> fetchUsers(int page) {
        Single<List<User>> result = userApi.searchUsers(query, page);
        // In following-only mode the search request is replaced, so the query is ignored and only
        // the page number is used.
        if (view.isFollowingOnly()) {
            result = followingUserApi.fetchFollowing(page);
        }
        return result.map(new Func1() {
            @Override
            public Object call(Object users) {
                return UserListMapper.toItems((List) users);
            }
        });
    }

    @Override
    public final void showEmptyState() {
        super.showEmptyState();

        // TextUtils.isEmpty is true for null and zero-length text, so before anything is typed, or
        // after the field is cleared, the general no-members text is shown instead of the
        // no-search-results text.
        if (TextUtils.isEmpty(query)) {
            view.setNoContentText(R.string.members_no_content);
        } else {
            view.setNoContentText(R.string.social_search_members_no_content);
        }
    }
}
