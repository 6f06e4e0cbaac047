/*
 * Drives a paged user list: attachView shows the loader and starts page 1, and each page is
 * fetched on the IO scheduler through the overridable fetchUsers, then delivered on the main
 * thread to ResultHandler, which replaces the list for page 1 and appends for later pages. Page
 * loads and the selection subscription share one CompositeSubscription, which clearSubscriptions
 * empties. A view must be attached before any load, because loading calls it directly. Fetch
 * errors are turned into an empty list, so a failed page 1 ends in the empty state.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class UserListPresenter<P extends UserListPresenter.UserListView> {

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Subscription of the latest page-1 load, kept so that a new page-1 load can remove it from
     * the composite first; in RxJava 1, removing a subscription from a CompositeSubscription also
     * unsubscribes it.
     */
    private Subscription firstPageLoad;

    public Navigator navigator;

    public UserListEvents events;

    /**
     * Null until attachView, and every load and handler calls into it.
     */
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
        // clear() unsubscribes every held subscription but leaves the composite usable, so a later
        // add, such as a new selection subscription on resume, still works.
        subscriptions.clear();
    }

    public final void loadFirstPage() {
        // Runs before the page-1 request so that the scroll listener counts pages again from the
        // fresh first page.
        view.resetPagination();
        loadPage(1);
    }

    public final void loadPage(final int page) {
        // A second page-1 load cancels the earlier one, so a late result from the older request
        // cannot overwrite the newer list.
        if (page == 1 && firstPageLoad != null) {
            subscriptions.remove(firstPageLoad);
        }
        // onErrorResumeNext turns a fetch failure into an empty list, so ResultHandler receives it
        // as a normal result: page 1 shows the empty state, and a later page appends nothing.
        Subscription subscription = fetchUsers(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ScalarSynchronousSingle.create(new ArrayList<>()))
                .subscribe(new ResultHandler(page), new ErrorHandler(page));

        subscriptions.add(subscription);
        if (page == 1) {
            firstPageLoad = subscription;
        }
    }

    /**
     * Override this to fetch a page of users. The default implementation returns an empty list.
     */
    protected Single<List<UserListItem>> fetchUsers(int page) {
        // An already completed Single of an empty list, so without an override every page 1 ends
        // in the empty state.
        return ScalarSynchronousSingle.create(new ArrayList<>());
    }

    public void showEmptyState() {
        view.hideLoader();
        view.hideList();
        view.showNoContent();
    }

    /**
     * Each call adds another subscription, so it should be paired with clearSubscriptions. The
     * navigator must be set before a selection arrives, because the handler calls it with the
     * item's id.
     */
    public void subscribeToUserSelection() {
        subscriptions.add(UserListEvents.subscribeToSelection(new Action1<UserListItem>() {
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

    /**
     * Carries the page number into the callback, so one subscribe call can choose between
     * replacing and appending.
     */
    private final class ResultHandler implements Action1<List<UserListItem>> {
        private int page;

        public ResultHandler(int page) {
            this.page = page;
        }

        @Override
        public final void call(List<UserListItem> users) {
            // Worked cases: page 1 with an empty list leads to showEmptyState; page 1 with 3 users
            // hides the loader and no-content view, shows the list and replaces its rows; page 2
            // with an empty list appends nothing.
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

    private final class ErrorHandler implements Action1<Throwable> {
        private int page;

        public ErrorHandler(int page) {
            this.page = page;
        }

        @Override
        public final void call(Throwable t) {
            // Errors on later pages are ignored, which leaves the rows already shown in place.
            if (page == 1) {
                showEmptyState();
            }
        }
    }
}
