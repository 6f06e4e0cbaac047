/*
 * Hosts the social search screen: a toolbar with a search bar above two tabs, members and groups,
 * shown by a pager. Text typed in the search bar goes to the shared query relay, which the member
 * page's presenter listens to. Clicks on results arrive through relays that the controller is
 * subscribed to between onResume and onPause. Intent extras choose the first tab, whether groups
 * are limited to those allowed to post, and whether a pick is returned as a result. A screen view
 * is tracked for the opening tab and for each later tab change.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.model.SocialSearchTab;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.controller.SocialSearchController;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay;

public class SocialSearchActivity extends BaseToolbarActivity implements SocialSearchController.View {


    /**
     * The caller picks the initial tab and, with isStartedForResult, whether a clicked item closes
     * the screen with a result instead of opening its detail screen.
     */
    public static Intent createIntent(Context context, SocialSearchTab selectedTab, boolean onlyGroupsAllowedToPost, boolean isStartedForResult) {

        Intent intent = new Intent(context, SocialSearchActivity.class);
        intent.putExtra(EXTRA_SELECTED_TAB, selectedTab);
        intent.putExtra(EXTRA_IS_STARTED_FOR_RESULT, isStartedForResult);
        intent.putExtra(EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST, onlyGroupsAllowedToPost);
        return intent;
    }

    public static final String EXTRA_SELECTED_TAB = "extra_selected_tab";
    public static final String EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST = "extra_show_only_groups_allowed_to_post";
    public static final String EXTRA_SOCIAL_SEARCH_ITEM = "extra_social_search_item";
    /**
     * Not written by createIntent; the member page reads it from its fragment arguments.
     */
    public static final String EXTRA_SEARCH_FOLLOWING_ONLY = "extra_search_following_only";

    /**
     * Private because only createIntent writes it and isStartedForResult reads it.
     */
    private static final String EXTRA_IS_STARTED_FOR_RESULT = "extra_is_started_for_result";

    @BindView(com.facebook.R.id.search_bar)
    SearchBar mSearchBar;
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;

    public SocialSearchController controller;

    public AnalyticsTracker actionDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_search);
        ButterKnife.bind(this);
        // Injection must come before the tracking calls and the controller.view assignment below,
        // which use the injected fields.
        ComponentFactory.createActivityComponent(this).inject(this);

        mSearchBar.setOnQueryTextChangedListener(new QueryForwarder(this));

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.search);
        showBackNavigation(mToolbar);

        // The posting flag defaults to false when the intent lacks it, and is handed on to the
        // groups page.
        mPager.setAdapter(new SocialSearchPagerAdapter(this, getSupportFragmentManager(), getIntent().getBooleanExtra(EXTRA_SHOW_ONLY_GROUPS_ALLOWED_TO_POST, false)));
        mTabs.setupWithViewPager(mPager);
        SocialSearchTab tab = (SocialSearchTab) getIntent().getSerializableExtra(EXTRA_SELECTED_TAB);
        // Indices 0 and 1 match the pager adapter's order. A missing or other tab value leaves the
        // pager on its first page and tracks nothing.
        if (tab == SocialSearchTab.MEMBER) {
            mPager.setCurrentItem(0);
            actionDispatcher.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.USER_SEARCH));
        } else if (tab == SocialSearchTab.GROUP) {
            mPager.setCurrentItem(1);
            actionDispatcher.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.GROUP_SEARCH));
        }

        // Registered after the initial setCurrentItem, so the opening tab is tracked once, by the
        // explicit call above, and only later switches go through the listener.
        mPager.addOnPageChangeListener(new TabSwitchTracker(this));

        // Set here so it is in place before onResume subscribes the click actions that use it.
        controller.view = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SocialSearchController searchController = controller;
        // Each resume adds new actions to the controller's subscriptions, and onPause clears them,
        // so clicks are handled only between resume and pause.
        searchController.subscriptions.add(GroupSearchRelay.subscribeGroups(new SocialSearchController.GroupClickAction(searchController)));
        searchController.subscriptions.add(UserListEvents.subscribeToSelection(new SocialSearchController.MemberClickAction(searchController)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.subscriptions.clear();
    }

    @Override
    public final boolean isStartedForResult() {
        // False when the intent has no such extra, for example when it was not built with
        // createIntent.
        return getIntent().getBooleanExtra(EXTRA_IS_STARTED_FOR_RESULT, false);
    }

    @Override
    public final void finishWithResult(String result, int resultCode) {

        // The result goes back in the launching intent itself, under EXTRA_SOCIAL_SEARCH_ITEM,
        // with the result code the controller chose.
        Intent i = getIntent();
        i.putExtra(EXTRA_SOCIAL_SEARCH_ITEM, result);
        setResult(resultCode, i);

        // finish goes through the override below, so the slide-out animation also plays when a
        // result is returned.
        finish();
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        mSearchBar.setExpanded(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that it sets the exit animation for this closing.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * Passes each text typed in the search bar to the search pages.
     */
    static final class QueryForwarder implements SearchBar.OnQueryTextChangedListener {

        final SocialSearchActivity activity;

        QueryForwarder(SocialSearchActivity socialsearchactivity) {
            super();
            activity = socialsearchactivity;
        }

        @Override
        public final void onQueryTextChanged(String query) {
            // The activity reference is not used; the query goes to the static relay, so each
            // subscriber to it receives every change.
            SocialSearchRelay.submitQuery(query);
        }
    }

    static final class TabSwitchTracker extends ViewPager.SimpleOnPageChangeListener {

        final SocialSearchActivity activity;

        TabSwitchTracker(SocialSearchActivity socialsearchactivity) {
            super();
            activity = socialsearchactivity;
        }

        @Override
        public final void onPageSelected(int i) {
            // Page 0 is members and page 1 is groups, as in SocialSearchPagerAdapter; any other
            // index is not tracked.
            if (i == 0) {
                activity.actionDispatcher.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.USER_SEARCH));
            } else
            if (i == 1) {
                activity.actionDispatcher.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.GROUP_SEARCH));
            }
            super.onPageSelected(i);
        }
    }
}
