/*
 * Shows the coach's clients in a paged RecyclerView with a search action, an add-client menu item
 * and an empty-state view, and serves as the presenter's view. Injection in onCreate must come
 * before onCreateView, which wires the list, paging and item clicks and links the presenter and
 * search helper back to this fragment. onResume registers a sync listener and loads page 1;
 * onPause clears all presenter subscriptions. Search text reaches the list through filterResults,
 * which stores the query in the shared model so the first page and later pages both use it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository;
import velrato.android.common.structure.domain.model.member.MemberAction;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.injection.component.DaggerFragmentInjector;
import velrato.android.virtuagym.di.ActivityHolder;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.presenter.CoachClientListPresenter;
import velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Displays the list of coach clients.
 */
public class CoachClientListFragment extends Fragment implements CoachClientsView, SearchViewHelper.SearchCallbacks {

    @Inject public CoachClientAdapter adapter;
    @Inject public CoachClientListPresenter presenter;
    @Inject public DialogFactory dialogFactory;
    @Inject public SoftKeyboard keyboardHelper;
    @Inject public SearchViewHelper searchViewHelper;

    @BindView(R.id.coach_client_list) RecyclerView mList;
    @BindView(R.id.no_content) NoContentView mNoContentView;

    private View rootView;

    private MenuItem searchMenuItem;
    private SearchView searchView;

    private EndlessScrollListener endlessScrollHelper;
    /**
     * False while the search view is open, so title updates are dropped instead of overwriting the
     * action bar.
     */
    private boolean titleEnabled = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView reads adapter, presenter and
        // searchViewHelper.
        initializeInjector();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coach_client_list, container, false);

        ButterKnife.bind(this, rootView);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setItemAnimator(new DefaultItemAnimator());
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                // Only the start of a user drag reacts: the search field loses focus and the
                // keyboard hides so it does not cover the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    resetQuery();
                    hideKeyboard();
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Kept in a field because showClients resets it each time page 1 replaces the list.
        endlessScrollHelper = new EndlessScrollListener(mList, (LinearLayoutManager) mList.getLayoutManager(), 30);
        // Appends the next page of clients to the list
        endlessScrollHelper.setOnLoadMoreListener(page -> presenter.subscriptions.add(
                RxExtensionsKt.subscribeWithFunction(
                        RxExtensionsKt.ioToMain(presenter.model.getItems(page)),
                        (List<UserProfile> items) -> {
                            // The page load sits in the presenter's subscriptions, so onPause
                            // cancels it; its items are appended to the list and filtered by the
                            // model's current query.
                            presenter.view.addClients(items);
                            return Unit.INSTANCE;
                        }
                )
        ));

        adapter.listener = coachClient -> {
            // The chosen client is saved before the detail screen opens; openCoachClientDetail
            // receives no client, only the flag.
            CoachClientRepository.saveCoachClientToSettings(coachClient);
            presenter.navigator.openCoachClientDetail(false);
        };
        mList.setAdapter(adapter);

        // Must be set before onResume calls loadClients, whose callbacks use presenter.view
        // without a null check.
        presenter.view = this;
        searchViewHelper.callback = this;
        setHasOptionsMenu(true);
        return rootView;

    }

    @OnClick(R.id.fab) public void onFabClicked() {
        // The floating button only closes the search, through the helper bound in
        // onCreateOptionsMenu.
        searchViewHelper.closeSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the clients whenever a sync has finished
        presenter.subscriptions.add(SyncEvents.subscribeSyncFinished(new SyncListener() {
            @Override
            public void onSyncFinished() {
                // Each finished sync reloads page 1 and the title; the listener is registered
                // again on every resume because onPause clears it.
                presenter.loadClients();
            }
        }));
        // Also loads once on resume so the list is current even when no sync follows.
        presenter.loadClients();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the sync listener, pending page loads and title counts, so nothing updates the
        // view while paused.
        presenter.subscriptions.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_coach_client_list, menu);

        searchMenuItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        this.searchView = searchView;
        searchView.setQueryHint(getString(R.string.menu_search_hint));
        // Reaches the search view's inner text field by its search_src_text id to make the typed
        // text white.
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(Color.WHITE);

        // The helper calls back into this fragment through the callback set in onCreateView.
        searchViewHelper.bindSearchView(searchView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_client) {
            // Without the create-member permission a warning dialog is shown instead; either way
            // true is returned, marking the item handled.
            if (MemberPermissionsRepository.hasPermission(MemberAction.CREATE_MEMBER)) {
                Navigator navigator = presenter.navigator;
                Activity activity = navigator.activity;
                // The intent is built from the navigator's own activity, not from getActivity().
                navigator.startActivity(new Intent(activity, AddClientActivity.class));
            } else {
                presenter.view.showAddClientPermissionWarning();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void animateSearchClosed(int searchAnimation) {
        animateRootView(searchAnimation);
        // Re-enables title updates; the current title is not recomputed here, so it changes only
        // on the next updateTitle.
        titleEnabled = true;
    }

    public final void animateSearchOpened(int searchAnimation) {
        animateRootView(searchAnimation);
        // From here showTitle ignores updates until the search closes.
        titleEnabled = false;
    }

    private void animateRootView(int resource) {
        // rootView is null until onCreateView runs, so an animation requested earlier is skipped.
        if (rootView != null) {
            rootView.startAnimation(AnimationUtils.loadAnimation(getActivity(), resource));
        }
    }

    @Override
    public final void onTitleChanged(String title) {
        // The title passed in is ignored; the presenter recomputes it from the client count.
        presenter.updateTitle();
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onPositionChanged(int position) {
    }

    @Override
    public final void showTitle(String title) {
        // Skipped when the fragment is detached or the search is open.
        if (getActivity() != null && titleEnabled) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Does nothing; filterResults is what applies a query.
     */
    public final void onSearchQueryChanged(final String text) {}

    @Override
    public final void showAddClientPermissionWarning() {
        dialogFactory.createMessageDialog(R.string.permission_wanring_add_client).show();
    }

    @Override
    public final void onPositionSelected(int position) {
        mList.scrollToPosition(0);
    }

    @Override
    public final void showClients(final List<UserProfile> clients) {
        // The endless-scroll helper is reset whenever page 1 replaces the whole list.
        endlessScrollHelper.reset();
        adapter.clients = clients;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showList() {
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideList() {
        mList.setVisibility(View.GONE);
    }

    @Override
    public final void showNoContent(String message, int image) {
        mNoContentView.setImage(image);
        mNoContentView.setText(message);
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideNoContent() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public final void addClients(List<UserProfile> clients) {
        // With 30 rows shown and 20 added, rows 30 to 49 are reported as inserted rather than the
        // whole data set as changed.
        int oldSize = adapter.clients.size();
        int sizeIncrement = clients.size();
        adapter.clients.addAll(clients);
        adapter.notifyItemRangeInserted(oldSize, sizeIncrement);

    }

    @Override
    public final void expandSuggestions() {
        MenuItemCompat.expandActionView(searchMenuItem);
    }

    @Override
    public final void collapseSearch() {
        MenuItemCompat.collapseActionView(searchMenuItem);
    }

    @Override
    public final void restoreState() {
        // Shows the keyboard for whichever view currently has focus in the activity.
        keyboardHelper.showKeyboard(getActivity().getCurrentFocus());
    }

    @Override
    public final void hideKeyboard() {
        keyboardHelper.hideKeyboard(mList.getWindowToken());
    }

    @Override
    public final void resetQuery() {
        // searchView is null until the options menu is created, and the scroll listener can call
        // this before then.
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    public final int getQueryLength() {
        return searchView.getQuery().length();
    }

    @Override
    public final void filterResults(String query) {
        // The query is stored in the shared model so later load-more pages keep filtering by it;
        // then page 1 and the title are reloaded.
        presenter.model.searchQuery = query;
        presenter.loadClients();
    }

    /**
     * Injects the dependencies of this fragment.
     */
    private void initializeInjector() {
        // Uses the app-wide component and the current activity, so it needs the fragment attached,
        // as it is during onCreate.
        DaggerFragmentInjector.builder()
                .appComponent(ComponentHolder.component)
                .activityHolder(new ActivityHolder(getActivity()))
                .build()
                .inject(this);
    }

}
