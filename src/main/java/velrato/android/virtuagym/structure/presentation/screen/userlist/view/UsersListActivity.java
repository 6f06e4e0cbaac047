/*
 * Base screen showing a paged list of users. It implements the presenter's view interface by
 * toggling visibility of the list, loader and no-content views and by forwarding lists to the
 * adapter. onCreate builds the layout, the toolbar, the RecyclerView and an EndlessScrollListener
 * whose load-more callback asks the presenter for a page. Selection handling follows the
 * resume/pause cycle: onResume subscribes the presenter to row selections, and onPause clears
 * every presenter subscription, including any page load still running.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.presenter.UserListPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.List;

/**
 * Subclasses supply the presenter, the title and the no-content text. Each attaches the view to its
 * presenter after this onCreate, which shows the loader and loads page 1.
 */
public abstract class UsersListActivity extends BaseToolbarActivity implements UserListPresenter.UserListView {

    private UserListAdapter adapter;
    /**
     * resetPagination uses this, so page-1 loads started by attachView require onCreate to have
     * created it first.
     */
    private EndlessScrollListener scrollListener;

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_content)
    protected NoContentView mNoContentView;

    @BindView(R.id.loader)
    BrandAwareLoader mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);
        // Fills the @BindView fields, so it must follow setContentView, whose layout supplies
        // those views.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been given the
        // toolbar.
        getSupportActionBar().setTitle(getTitleResId());
        showBackNavigation(mToolbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new UserListAdapter();
        mRecyclerView.setAdapter(adapter);


        // The listener's page numbers go straight to loadPage, where page 1 replaces the list and
        // any other page appends to it.
        scrollListener = new EndlessScrollListener(mRecyclerView, linearLayoutManager, 30);
        scrollListener.setOnLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {

            @Override
            public final void onLoadMore(int page) {
                // getPresenter is called on every load-more, so it should return the presenter
                // this view was attached to, since loadPage calls back into that view.
                getPresenter().loadPage(page);
            }
        });

        // setUpNoContentView runs last, once the views are bound.
        setUpNoContentView();
    }

    /**
     * Sets the text and image of the no-content view.
     */
    protected abstract void setUpNoContentView();

    protected abstract UserListPresenter getPresenter();

    protected abstract int getTitleResId();


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause: each resume adds one selection subscription and each pause clears
        // it, so repeated resumes do not stack duplicate navigation handlers.
        getPresenter().subscribeToUserSelection();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing also cancels any page load still in flight, not only the selection
        // subscription.
        getPresenter().clearSubscriptions();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so that this slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showUsers(List<UserListItem> users) {
        adapter.setItems(users);
    }

    @Override
    public final void appendUsers(List<UserListItem> users) {
        adapter.addItems(users);
    }

    @Override
    public final void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void showNoContent() {
        this.mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideNoContent() {
        this.mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public final void showLoader() {
        this.mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoader() {
        this.mLoader.setVisibility(View.GONE);
    }

    @Override
    public final void resetPagination() {
        // The presenter calls this before every page-1 load, so paging restarts along with the
        // list.
        scrollListener.reset();
    }
}
