/*
 * Shows the member search page as a list. On view creation it binds views, injects the presenter,
 * sets up a linear list with an adapter and an endless-scroll listener, then attaches itself to
 * the presenter. The presenter then pushes data and visibility changes through the View methods,
 * which only touch the list, the no-content view, the loader, the adapter and the scroll listener.
 * Scrolling near the end asks the presenter for the next page through NextPageLoader. The
 * presenter's query subscription follows the resume and pause cycle.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.presenter.SearchUsersPresenter;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UserListAdapter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public class SearchUsersFragment extends Fragment implements SearchUsersPresenter.View {

    /**
     * Filled by the injection in onViewCreated; NextPageLoader reads it each time a page is
     * requested.
     */
    public SearchUsersPresenter presenter;

    public UserListAdapter adapter;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_content)
    NoContentView mNoContentView;
    @BindView(R.id.loader)
    BrandAwareLoader mLoader;

    private EndlessScrollListener scrollListener;

    /**
     * Always writes the following-only flag (off: the page searches the typed name). isFollowingOnly reads it, so the
     * fragment must be created here and not through a bare constructor.
     */
    public static SearchUsersFragment newInstance() {
        SearchUsersFragment fragment = new SearchUsersFragment();
        Bundle args = new Bundle();
        args.putBoolean(SocialSearchActivity.EXTRA_SEARCH_FOLLOWING_ONLY, false);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // Injection runs before presenter.attachView below, which needs the presenter field to be
        // set.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new UserListAdapter();
        mRecyclerView.setAdapter(adapter);

        // This listener drives paging: it reports page numbers to NextPageLoader, which forwards
        // them to the presenter.
        scrollListener = new EndlessScrollListener(mRecyclerView, layoutManager, 30);
        scrollListener.setOnLoadMoreListener(new NextPageLoader(this));

        // Attached last, so any View call the presenter makes already finds the adapter and scroll
        // listener in place.
        presenter.attachView(this);
    }

    @Override
    public boolean isFollowingOnly() {
        Bundle arguments = getArguments();
        // Bundle.getBoolean yields false when the key is absent.
        return arguments.getBoolean(SocialSearchActivity.EXTRA_SEARCH_FOLLOWING_ONLY);
    }

    @Override
    public void showUsers(List<UserListItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void appendUsers(List<UserListItem> items) {
        adapter.addItems(items);
    }

    @Override
    public void resetPagination() {
        // Resets only the scroll listener's paging state; the adapter's items are left as they
        // are.
        scrollListener.reset();
    }

    @Override
    public void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNoContent() {
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoContent() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public void setNoContentText(int resId) {
        mNoContentView.setText(resId);
    }

    @Override
    public void showLoader() {
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume adds a new query subscription in the presenter, and onPause clears it, so
        // subscriptions do not pile up across resumes.
        presenter.subscribeToUserSelection();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This also drops the base presenter's subscriptions, through super.clearSubscriptions.
        presenter.clearSubscriptions();
    }

    /**
     * Loads the next page of members when the list is scrolled near its end.
     */
    static final class NextPageLoader implements EndlessScrollListener.OnLoadMoreListener {

        /**
         * Holds the fragment rather than the presenter, so the presenter field is read at each
         * call, after injection has set it.
         */
        final SearchUsersFragment fragment;

        NextPageLoader(SearchUsersFragment searchusersfragment) {
            super();
            fragment = searchusersfragment;
        }

        @Override
        public final void onLoadMore(int page) {
            // The page number comes straight from the scroll listener and is passed on unchanged.
            fragment.presenter.loadPage(page);
        }
    }
}
