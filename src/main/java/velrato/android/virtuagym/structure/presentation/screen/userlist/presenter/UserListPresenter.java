package velrato.android.virtuagym.structure.presentation.screen.userlist.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import java.util.ArrayList;
import java.util.List;

import rx.b.b_2;
import rx.c.e.h;
import rx.i;
import rx.l;
import rx.schedulers.Schedulers;

public class UserListPresenter<P extends UserListPresenter.UserListView> {

    private rx.g.b_2 subscriptions = new rx.g.b_2();

    public Navigator navigator;

    public UserListEvents events;

    UserListView view;


    /**
     * Attaches the view to this presenter, shows the loader and loads the first page.
     *
     * @param view the view's concrete instance
     */
    public final void attachView(UserListView view) {
        this.view = view;
        this.view.showLoader();
        loadFirstPage();
    }

    /**
     * Clears the subscriptions of this presenter. Call this in the
     * {@link android.app.Activity#onPause()} method.
     */
    public void clearSubscriptions() {
        subscriptions.a();
    }

    /**
     * Pagination is reset before page 1 is requested, so the view's paging state matches the list
     * that page 1 replaces.
     */
    public final void loadFirstPage() {
        view.resetPagination();
        loadPage(1);
    }

    /**
     * Page 1 replaces the list or shows the empty state, and higher pages only append. The
     * subscription is tracked so clearSubscriptions can cancel it.
     */
    public final void loadPage(final int page) {
        l subscription = fetchUsers(page)
                .b(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(h.a(new ArrayList<>()))
                .a(new ResultHandler(page), new ErrorHandler(page));

        subscriptions.a(subscription);
    }

    /**
     * Override this to fetch a page of users. The default implementation returns an empty list.
     */
    public i<List<UserListItem>> fetchUsers(int page) {
        return h.a(new ArrayList<>());
    }

    public void showEmptyState() {
        view.hideLoader();
        view.hideList();
        view.showNoContent();
    }

    /**
     * Each call adds another subscription. The activity clears them in onPause before onResume
     * adds the next one.
     */
    public void subscribeToUserSelection() {
        subscriptions.a(UserListEvents.subscribeToSelection(new b_2<UserListItem>() {
            @Override
            public void call(UserListItem userListItem) {
                navigator.openUserProfile(userListItem.id);
            }
        }));
    }

    public interface UserListView {
        void showUsers(List<UserListItem> users);

        void appendUsers(List<UserListItem> users);

        void showNoContent();

        void hideNoContent();

        void showLoader();

        void hideLoader();

        void showList();

        void hideList();

        void resetPagination();
    }

    private final class ResultHandler implements b_2<List<UserListItem>> {
        private int page;

        public ResultHandler(int page) {
            this.page = page;
        }

        @Override
        public final void call(List<UserListItem> users) {
            // An empty first page switches to the empty state. An empty later page appends nothing
            // and leaves the list as it is.
            if (page == 1) {
                if (users.isEmpty()) {
                    showEmptyState();
                    return;
                }
                view.hideLoader();
                view.hideNoContent();
                view.showList();
                view.showUsers(users);
            } else {
                view.appendUsers(users);
            }
        }
    }

    private final class ErrorHandler implements b_2<Throwable> {
        private int page;

        public ErrorHandler(int page) {
            this.page = page;
        }

        /**
         * Errors on later pages are ignored, so rows already shown stay visible. Only a failed
         * first page shows the empty state.
         */
        @Override
        public final void call(Throwable t) {
            if (page == 1) {
                showEmptyState();
            }
        }
    }
}
