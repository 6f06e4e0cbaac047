/*
 * Hosts the group search page and acts as the presenter's View. The showOnlyPostable flag comes in
 * through the fragment arguments and decides both the presenter's filter and the empty-state text.
 * onViewCreated wires up the list, the endless scroll listener and the presenter, then loads page
 * 1. onResume subscribes to search queries and onPause clears every presenter subscription, so
 * queries are handled only while the fragment is resumed.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter.SearchGroupsPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.List;

public class SearchGroupsFragment extends Fragment implements SearchGroupsPresenter.View {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.loader)
    ProgressBar mLoader;
    @BindView(R.id.no_content)
    NoContentView mNoContentView;

    @Inject
    public SearchGroupsPresenter presenter;

    private SearchGroupsAdapter adapter;
    private boolean showOnlyPostable = false;
    private EndlessScrollListener endlessScrollListener;

    public static SearchGroupsFragment newInstance(boolean showOnlyPostable) {
        SearchGroupsFragment searchGroupsFragment = new SearchGroupsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_show_only_groups_allowed_to_post", showOnlyPostable);
        searchGroupsFragment.setArguments(bundle);
        return searchGroupsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read without a null check, so the fragment must be created through
        // newInstance, which sets them.
        showOnlyPostable = getArguments().getBoolean("extra_show_only_groups_allowed_to_post");

        // Injection happens here, before onViewCreated uses presenter.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new SearchGroupsAdapter();
        mRecyclerView.setAdapter(adapter);

        endlessScrollListener = new EndlessScrollListener(mRecyclerView, layoutManager, 30);
        // The listener reports the next page number and the presenter appends the result for any
        // page above 1; resetPagination restarts this count when a new query arrives.
        endlessScrollListener.setOnLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                presenter.loadGroups(page);
            }
        });

        // The view must be assigned before the first load, because the result handlers call back
        // into it as soon as data arrives.
        presenter.view = this;
        presenter.loadGroups(1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribing on every resume pairs with clearing in onPause, so one query subscription is
        // active per resumed period.
        presenter.subscribeToSearchQuery();
    }

    @Override
    public void onPause() {
        super.onPause();

        // clear unsubscribes every tracked request, including any page load still in flight, and
        // unlike unsubscribe it leaves the composite usable for the next onResume.
        presenter.subscriptions.clear();
    }

    @Override
    public final boolean shouldShowOnlyPostable() {
        return showOnlyPostable;
    }

    @Override
    public final void resetPagination() {
        endlessScrollListener.reset();
    }

    @Override
    public final void showGroups(List<GroupItem> items) {
        // The adapter takes the presenter's list object itself, so later appendGroups calls add to
        // this same list.
        adapter.items = items;

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void appendGroups(List<GroupItem> items) {
        // The inserted range starts at the old count. For example, 20 items shown plus 10 new ones
        // notifies positions 20 to 29.
        int oldItemCount = adapter.getItemCount();
        int newItemCount = items.size();
        adapter.items.addAll(items);
        adapter.notifyItemRangeInserted(oldItemCount, newItemCount);
    }

    @Override
    public final void showNoContent() {
        mNoContentView.setVisibility(View.VISIBLE);
        if (showOnlyPostable) {
            mNoContentView.setText(R.string.social_group_not_found_post);
        } else {
            mNoContentView.setText(R.string.social_group_not_found);
        }
    }

    @Override
    public final void hideNoContent() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public final void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideList() {
        mRecyclerView.setVisibility(View.GONE);
    }
}
