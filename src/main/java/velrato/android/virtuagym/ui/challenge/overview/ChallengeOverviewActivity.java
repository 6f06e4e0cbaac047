/*
 * Shows challenges in a two-column grid. Joined challenges load first, and when the user has club
 * access, a page of search results is loaded after them, sized by how many joined ones came back.
 * Every load runs through a ChallengeLoadTask callback that swaps the adapter's cursor and then
 * chooses between the grid and the empty-state view. The search view, pull-to-refresh and endless
 * scrolling all feed searchQuery and resultCount, the shared state that buildSearchUrl reads. A
 * sync-finished subscription lives only between onResume and onPause, and when a sync ends it
 * reloads the joined list and then the first unfiltered search page.
 */
package velrato.android.virtuagym.ui.challenge.overview;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;
import velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.tasks.ChallengeLoadTask;
import velrato.android.virtuagym.tasks.JoinChallengeTask;

import javax.inject.Inject;

import rx.Subscription;

public class ChallengeOverviewActivity extends BaseToolbarActivity implements SearchViewHelper.SearchCallbacks {
    @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.grid) RecyclerView mRecyclerView;
    /**
     * Owns the cursor-backed list of cards. Every load callback swaps its cursor, and the click
     * listeners read a row back from it with createItem using the clicked position.
     */
    ChallengeAdapter adapter;
    /**
     * Drives paging. It is reset before every refresh or new search so page counting starts over,
     * and it calls onLoadMore with a page number.
     */
    EndlessScrollListener endlessScrollListener;

    @BindView(R.id.fab) BrandAwareFab mFab;
    @BindView(R.id.no_content) NoContentView mNoContentView;
    @BindView(R.id.loader) BrandAwareLoader mLoader;

    @Inject public SyncStarter syncManager;
    @Inject public UserProfile userSession;
    @Inject public ClubFeatureToggles currentClub;
    @Inject public SyncEvents syncObserver;
    @Inject public Navigator challengeNavigator;
    @Inject public SearchViewHelper fabPresenter;
    @Inject public NetworkDetector networkState;
    @Inject public SoftKeyboard keyboardHelper;
    @Inject public ImageLoader imageLoader;
    @Inject public AnalyticsTracker eventTracker;

    private SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * Current search text; empty means the joined-challenges view. Because it starts empty,
     * refreshes and reloadSearch route to loadJoinedChallenges until the user types a query.
     */
    String searchQuery = "";
    private Subscription subscription;
    /**
     * Number of joined challenges from the latest joined load. buildSearchUrl uses it to size
     * max_results, so it must be set before that URL is built.
     */
    int resultCount;

    /**
     * Intent that launches this screen with no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ChallengeOverviewActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_overview);
        // Views must be bound before the toolbar, grid and refresh layout below are touched.
        // Injection must come before hasClubAccess and the fabPresenter and eventTracker calls,
        // because they read injected fields.
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.challenges);

        showBackNavigation(mToolbar);

        // Two columns. The same manager instance is handed to the endless-scroll listener below.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ChallengeAdapter(this);
        adapter.itemClickListener = new ChallengeViewHolder.OpenListener() {
            @Override
            public void onOpenClicked(int position) {
                // Builds a ChallengeInfo from the cursor row at the tapped position and stores it
                // with setPendingResult on the application class. It then opens the detail screen
                // by the challenge's id.
                ChallengeInfo challenge = adapter.createItem(ChallengeInfo.class, position);
                Virtuagym.setPendingResult(challenge);
                challengeNavigator.openChallengeDetail(challenge.challengeId);
            }
        };
        adapter.joinClickListener = new ChallengeViewHolder.JoinListener() {
            @Override
            public void onJoinClicked(int position) {
                ChallengeInfo challenge = adapter.createItem(ChallengeInfo.class, position);
                // Join request for the tapped challenge. On success, loadJoinedChallenges
                // refreshes the grid, which also re-runs the search page when club access applies.
                JoinChallengeTask task = new JoinChallengeTask(challenge.challengeId, true);
                task.callback = new JoinChallengeTask.JoinCallback() {
                    @Override
                    public void onJoined() {
                        loadJoinedChallenges();
                    }
                };
                task.execute();
            }
        };
        mRecyclerView.setAdapter(adapter);
        endlessScrollListener = new EndlessScrollListener(mRecyclerView, manager, 5);
        endlessScrollListener.setOnLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final int currentPage) {
                // Later pages reuse the current searchQuery. In the joined view that query is
                // empty, so scrolling there fetches further pages of an unfiltered search.
                loadChallenges(buildSearchUrl(searchQuery, currentPage), false, true);
            }
        });
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging restarts before either reload, so the next onLoadMore does not continue
                // the old page count.
                endlessScrollListener.reset();
                if (!TextUtils.isEmpty(searchQuery)) {
                    reloadSearch();
                } else {
                    loadJoinedChallenges();
                }
            }
        });

        // Without community access or a selected coach client, the FAB stays hidden.
        // showChallenges re-checks the same condition before showing it again.
        if (!hasClubAccess()) {
            mFab.setVisibility(View.GONE);
        }

        // Routes search view events back to this activity's SearchCallbacks methods.
        fabPresenter.callback = this;
        eventTracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.CHALLENGE_OVERVIEW));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is taken on every resume and dropped in onPause, so sync results only
        // reach the views while the screen is in the foreground.
        subscription = SyncEvents.subscribeSyncFinished(new SyncListener() {
            @Override
            public void onSyncFinished() {
                // Unlike loadJoinedChallenges, this path neither checks connectivity nor touches
                // the spinner or empty state. It stores the joined count and then always chains
                // the first unfiltered search page, whose callback decides what is shown.
                ChallengeLoadTask task = new ChallengeLoadTask(buildJoinedUrl(), false, false, new ChallengeLoadTask.CursorCallback() {
                    @Override
                    public void onCursorLoaded(Cursor challenges) {
                        adapter.swapCursor(challenges);
                        resultCount = challenges.getCount();
                        loadChallenges(buildSearchUrl("", 1), false, true);
                    }
                });
                task.execute();
            }
        });
        // Loads at once instead of waiting for the two syncs started below. When a sync finishes,
        // the listener above loads the lists again.
        loadJoinedChallenges();
        syncManager.startSync(SyncService.SyncType.ACTIVITY_SYNC);
        syncManager.startSync(SyncService.SyncType.BODYMETRIC_SYNC);
    }

    @Override
    public void onPause() {
        super.onPause();
        fabPresenter.refreshSearch();
        // Guarded so that a subscription that is missing or already ended is left alone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's timers collection once the screen is destroyed.
        adapter.timers.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The search action view comes from the inflated menu item and is handed to the helper.
        // searchView and searchMenuItem stay null until this runs, and collapseSearch checks for
        // that.
        getMenuInflater().inflate(R.menu.menu_challenge_search, menu);
        searchMenuItem = menu.findItem(R.id.search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        fabPresenter.bindSearchView(searchView);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out-to-the-right transition on every finish, whichever path closes the
        // screen.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.fab)
    public void onFabClicked() {
        fabPresenter.closeSearch();
    }

    @Override
    public final void resetQuery() {
        MenuItemCompat.expandActionView(searchMenuItem);
    }

    @Override
    public final void expandSuggestions() {
        MenuItemCompat.collapseActionView(searchMenuItem);
    }

    @Override
    public final void restoreState() {
        keyboardHelper.showKeyboard(getCurrentFocus());
    }

    @Override
    public final void hideKeyboard() {
        keyboardHelper.hideKeyboard(mRecyclerView.getWindowToken());
    }

    @Override
    public final void collapseSearch() {
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    /**
     * Requires onCreateOptionsMenu to have run, since searchView is null before that.
     */
    public final int getQueryLength() {
        return searchView.getQuery().length();
    }

    @Override
    public final void filterResults(String query) {
        // The query must be stored first, because reloadSearch and later onLoadMore calls read
        // searchQuery rather than this argument.
        searchQuery = query;
        reloadSearch();
    }

    /**
     * After resetting paging, empty text falls back to the joined list. Otherwise page 1 of the
     * search loads with doReset true and increasePage false, the same flags the joined load uses.
     */
    final void reloadSearch() {
        endlessScrollListener.reset();
        if (!TextUtils.isEmpty(searchQuery)) {
            loadChallenges(buildSearchUrl(searchQuery, 1), true, false);
        } else {
            loadJoinedChallenges();
        }
    }

    /**
     * Runs one load whose callback stops the refresh spinner and swaps in the returned cursor. It
     * then shows the empty state when the adapter has zero items and the grid otherwise. doReset
     * and increasePage are passed straight to ChallengeLoadTask.
     */
    final void loadChallenges(String url, boolean doReset, boolean increasePage) {
        ChallengeLoadTask task = new ChallengeLoadTask(url, doReset, increasePage, new ChallengeLoadTask.CursorCallback() {
            @Override
            public void onCursorLoaded(Cursor challenges) {
                mSwipeRefresh.setRefreshing(false);
                adapter.swapCursor(challenges);
                if (adapter.getItemCount() == 0) {
                    showEmptyState();
                } else {
                    showChallenges();
                }
            }
        });
        task.execute();
    }

    public final void showChallenges() {
        // Hides the empty-state view. The FAB comes back only with club access, since onCreate or
        // showEmptyState may have hidden it.
        mNoContentView.setVisibility(View.GONE);
        if (hasClubAccess()) {
            mFab.setVisibility(View.VISIBLE);
        }
    }

    public final void showEmptyState() {
        // Offline, the connection-error text is shown; online, the not-found text. In both cases
        // the loader and FAB are hidden.
        int errorMessage = networkState.isConnected() ? R.string.challenges_not_found : R.string.api_get_connection_error;
        mNoContentView.hideImage();
        mNoContentView.setText(errorMessage);
        mNoContentView.setVisibility(View.VISIBLE);
        mLoader.setVisibility(View.GONE);
        mFab.setVisibility(View.GONE);
    }

    final void loadJoinedChallenges() {
        // Offline, no request is made and any running refresh spinner is stopped.
        if (!networkState.isConnected()) {
            mSwipeRefresh.setRefreshing(false);
            showEmptyState();
            return;
        }

        // The spinner stays on for the joined request, and the callback below switches it off.
        mSwipeRefresh.setRefreshing(true);
        BaseApplication.thumbnailCache.buildUrl("challenge/joined", 0);
        // The joined load replaces the list (doReset true) and does not advance paging
        // (increasePage false).
        ChallengeLoadTask task = new ChallengeLoadTask(buildJoinedUrl(), true, false, new ChallengeLoadTask.CursorCallback() {
            @Override
            public void onCursorLoaded(Cursor challenges) {
                mSwipeRefresh.setRefreshing(false);
                mLoader.setVisibility(View.GONE);
                adapter.swapCursor(challenges);
                // resultCount is set before the next line builds the search URL, so the search
                // asks for fewer items when more challenges are joined.
                resultCount = challenges.getCount();
                // With club access, the chained search load's callback decides between grid and
                // empty state. Without it, the joined cursor alone decides.
                if (hasClubAccess()) {
                    loadChallenges(buildSearchUrl("", 1), false, true);
                } else if (adapter.getItemCount() == 0) {
                    showEmptyState();
                } else {
                    showChallenges();
                }
            }
        });
        task.execute();
    }

    /**
     * True when the club has community enabled or a coach client is selected. It gates the FAB and
     * decides whether joined loads chain a search.
     */
    protected final boolean hasClubAccess() {
        return currentClub.isCommunityEnabled() || userSession.hasSelectedCoachClient();
    }

    /**
     * Joined-challenges endpoint. The acting user and club are appended only when a coach client
     * is selected.
     */
    final String buildJoinedUrl() {
        String url = BaseApplication.thumbnailCache.buildUrl("challenge/joined", 0);
        if (userSession.hasSelectedCoachClient()) {
            url = appendActingParams(url);
        }
        return url;
    }

    final String buildSearchUrl(String query, int page) {
        // A null query becomes empty, so the URL never carries the text null.
        query = query == null ? "" : query;
        // max_results is 25 minus the joined count while that leaves at least 10; otherwise it is
        // the absolute difference plus 25. For example, 0 joined gives 25, 15 gives 10, 16 gives
        // 9+25 = 34, and 30 gives 5+25 = 30.
        String url = BaseApplication.thumbnailCache.buildUrl(
                "challenge/search",
                0,
                "query=" + query,
                "page=" + page,
                "club_id=" + Virtuagym.prefs.getPrimaryClubId(),
                "act_as_club=" + Virtuagym.prefs.getPrimaryClubId(),
                "max_results=" + (25 - resultCount < 10
                                  ? Math.abs(25 - resultCount) + 25
                                  : 25 - resultCount));
        if (userSession.hasSelectedCoachClient()) {
            url = appendActingParams(url);
        }
        return url;
    }

    /**
     * Adds the acting user id (the selected client) and acting club id; here the club id comes
     * from the primary club in the preferences.
     */
    @NonNull
    private String appendActingParams(String url) {
        // Only '&' is added and never '?', so this relies on the given url already having a query
        // string.
        String user = "act_as_user=" + userSession.getActiveUserId();
        String club = "act_as_club=" + BaseApplication.prefs.getPrimaryClubId();
        url += '&' + user + '&' + club;
        return url;
    }
}
