/*
 * Shows the feed of one challenge as a paged list with pull-to-refresh, and leaves all loading to
 * ChallengeDetailPresenter. onViewCreated builds the list, adapter and EndlessScrollListener,
 * attaches itself as the presenter's view and starts the first refresh. The presenter then calls
 * back through View2 to fill the adapter, reset pagination and toggle the spinner. Pull-to-refresh
 * and reaching the end of the list go through the two nested listeners to refresh() and
 * loadPage(). onDestroyView clears the presenter's subscriptions and the cache of looked-up views,
 * so nothing from the old view hierarchy is reused.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.stream.list.delegate.StreamDelegateManager;

import java.util.HashMap;
import java.util.List;

/** Fragment (view) for the Challenge Detail screen */
public final class ChallengeDetailFragment extends Fragment implements ChallengeDetailPresenter.View2 {
    /**
     * Rows per page for the scroll listener, the same value (10) as the page size
     * RetrieveInteractor gives the presenter for its requests.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Argument key for the challenge id, exposed through getExtraChallengeIdKey so callers can
     * build the arguments Bundle that getChallengeId reads.
     */
    private static final String EXTRA_CHALLENGE_ID = "extra_challenge_id";

    /** The presenter instance injected onto this view */
    public ChallengeDetailPresenter presenter;

    /** The adapter showing the items of the list. */
    private StreamDelegateManager adapter;

    /** Pagination */
    private EndlessScrollListener paginationHandler;

    /** Views looked up by id, cached until the view is destroyed. */
    private HashMap<Integer, View> viewCache;

    /* ----------------------------------------------------------------------------------- *
     * Lifecycle
     * ----------------------------------------------------------------------------------- */

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills in presenter here, before any view callback runs, because onViewCreated
        // and both listeners use it without a null check.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_activity, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((BrandAwareSwipeRefreshLayout) findCachedViewById(velrato.shared.ui.resources.R.id.swipe_refresh))
                .setOnRefreshListener(new RefreshListener(this));

        // Set up the RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView list = (RecyclerView) findCachedViewById(velrato.shared.ui.resources.R.id.list);
        list.setLayoutManager(layoutManager);

        // Create the adapter and set it on the list.
        adapter = new StreamDelegateManager();
        list.setAdapter(adapter);

        // Set up pagination
        paginationHandler = new EndlessScrollListener(list, layoutManager, PAGE_SIZE);
        // Each page number the scroll listener asks for is passed straight to presenter.loadPage
        // through this listener.
        paginationHandler.setOnLoadMoreListener(new ChallengeDetailFragment.PaginationListener(this));

        // The view must be attached before refresh(), which calls showRefreshing at once; adapter
        // and paginationHandler must already exist because the result callback calls showItems and
        // resetPagination.
        presenter.view = this;
        presenter.refresh();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // CompositeSubscription.clear() unsubscribes pending loads but leaves the composite
        // usable, so the presenter can add new subscriptions when the view is created again.
        presenter.subscriptions.clear();

        // Cached views belong to the destroyed hierarchy; emptying the cache makes the next lookup
        // search the new root instead.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /* ----------------------------------------------------------------------------------- *
     * Challenge Detail : View
     * ----------------------------------------------------------------------------------- */

    @Override public int getChallengeId() {
        // Read again on every loadPage call; if the key is absent, Bundle.getInt yields 0.
        return getArguments().getInt(EXTRA_CHALLENGE_ID);
    }

    @Override public void showItems(List<ListItem> items) {
        adapter.setItems(items);
    }

    @Override public void resetPagination() {
        paginationHandler.reset();
    }

    @Override public void showRefreshing() {
        BrandAwareSwipeRefreshLayout swipeRefresh =
                (BrandAwareSwipeRefreshLayout) findCachedViewById(velrato.shared.ui.resources.R.id.swipe_refresh);
        // The lookup returns null when the fragment currently has no view, so the call then does
        // nothing.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    @Override public void hideRefreshing() {
        BrandAwareSwipeRefreshLayout swipeRefresh =
                (BrandAwareSwipeRefreshLayout) findCachedViewById(velrato.shared.ui.resources.R.id.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /* ----------------------------------------------------------------------------------- *
     * Getters & setters
     * ----------------------------------------------------------------------------------- */

    public ChallengeDetailPresenter getPresenter() {
        return presenter;
    }

    public static String getExtraChallengeIdKey() {
        return EXTRA_CHALLENGE_ID;
    }

    /** Finds a view of this fragment by id, caching the result; null when there is no view yet. */
    private View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing entry and a stored null both lead to a fresh lookup, so an id that was not
        // found before is searched again.
        if (view == null) {
            View root = getView();
            // Nothing is cached when there is no root, so a later call can still find the view
            // once it exists.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /* ----------------------------------------------------------------------------------- *
     * Listeners
     * ----------------------------------------------------------------------------------- */
    static final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final ChallengeDetailFragment fragment;

        RefreshListener(ChallengeDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onRefresh() {
            this.fragment.getPresenter().refresh();
        }
    }

    static final class PaginationListener implements EndlessScrollListener.OnLoadMoreListener {
        final ChallengeDetailFragment fragment;

        PaginationListener(ChallengeDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onLoadMore(int pageToLoad) {
            // pageToLoad comes from EndlessScrollListener; in the presenter, page 1 replaces the
            // list and any higher page appends to it.
            this.fragment.getPresenter().loadPage(pageToLoad);
        }
    }
}
