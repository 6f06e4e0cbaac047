/*
 * Shows a paged, searchable, filterable list of exercise activities, from which the user opens
 * one, returns one to the caller, or adds a multi-selection to a plan day or calendar day. Launch
 * options travel as intent extras: createIntent sets the mode and a data bundle, and the getters
 * at the end read them back with false, 0 or null defaults. onCreate binds views, injects
 * dependencies, then wires browserPresenter to this screen before the first loadExercises, so
 * later presenter calls land back here through the BrowserView methods. Filter screens and the
 * planner report back through onActivityResult with request codes 2, 3 and 4. Page loads and add
 * requests share presenter.subscriptions, which onDestroy clears.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.browser.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.R;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.transformer.WorkoutDayTransformer;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.recyclerview.endless.EndlessScrollListener;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.musclegroup.MuscleGroup;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.BrowserPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.BrowserPresenter$2;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.BrowserPresenter$3;
import velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserDataSource;
import velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserItem;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.BrowserView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemRecyclerView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;
import velrato.android.virtuagym.structure.presentation.widget.fab.SearchViewHelper;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityBrowserActivity extends BaseToolbarActivity implements ActivityListItemViewHolder.ItemClickListener, ActivityListItemViewHolder.CheckedChangeListener, SearchViewHelper.SearchCallbacks, TooltipManager.TooltipProvider, BrowserView {

    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.toolbar) BrandAwareToolbar mToolbar;
    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.filter_bar) ViewGroup mFilterBar;
    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.filter_equipment_text) TextView mEquipmentFilter;
    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.filter_musclegroups_text) TextView mMuscleGroupsFilter;
    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.list) ActivityListItemRecyclerView mList;
    /**
     * Add button for a multi-selection: showDoneButton and hideDoneButton toggle it,
     * setSelectionTitle sets its text, and onAddButtonClicked handles its clicks.
     */
    @BindView(R.id.button) BrandAwareRaisedButton mAddButton;
    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.fab) BrandAwareFab mFab;
    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.loader) ProgressBar mProgressBar;
    @BindView(velrato.android.virtuagym.pro.freezlab.R.id.no_content) NoContentView mNoContentView;

    /**
     * Set up in onCreate; this screen reads and writes the presenter's public fields (view,
     * dataSource, selected, subscriptions) directly instead of going through presenter methods.
     */
    @Inject public BrowserPresenter browserPresenter;
    /**
     * Search helper; it receives the SearchView in onCreateOptionsMenu and this screen as its
     * callback at the end of onCreate.
     */
    @Inject public SearchViewHelper fabPresenter;

    @Inject public Navigator router;
    @Inject public SoftKeyboard keyboardHelper;

    private ActivityListItemAdapter<ActivityBrowserItem> adapter;
    /**
     * Reset in showExercises whenever a fresh result set replaces the list, so paging starts again
     * from the top.
     */
    private EndlessScrollListener endlessScrollHelper;

    /**
     * Both search fields stay null until onCreateOptionsMenu runs; collapseSearch checks for that,
     * while getQueryLength, resetQuery and expandSuggestions assume the menu already exists.
     */
    private SearchView searchView;
    private MenuItem searchMenuItem;

    /**
     * Builder for a plain launch; intents built only through it carry no flow type or flow data,
     * unlike those from createIntent.
     */
    public static ActivityBrowserIntentBuilder newBuilder(Context context) {
        return new ActivityBrowserIntentBuilder(context);
    }

    /**
     * The day travels as epoch millis. getForDay treats 0 or less as no day and uses now.
     */
    public static Intent createCalendarIntent(Context context, DateTime forDay) {
        Bundle data = new Bundle();
        data.putLong("extra_for_day_timestamp_in_millis", forDay.getMillis());

        return createIntent(context, BrowserMode.CALENDAR, data);
    }

    /**
     * Read back by getPlanDefinitionLocalId and getPlanDefinitionDayId, each defaulting to 0 when absent.
     */
    public static Intent createWorkoutIntent(Context context, long planDefinitionLocalId, int planDefinitionDayId) {
        Bundle data = new Bundle();
        data.putLong("extra_plan_definition_local_id", planDefinitionLocalId);
        data.putInt("extra_plan_definition_day_id", planDefinitionDayId);

        return createIntent(context, BrowserMode.WORKOUT, data);
    }

    /**
     * Shared by both public intent factories, so every calendar or workout launch has filters,
     * multi-select and preview all switched on.
     */
    @NonNull
    private static Intent createIntent(Context context, BrowserMode flowType, Bundle data) {
        // Logs the screen name through CrashReporter each time such an intent is built.
        CrashReporter.logSanitized("ActivityBrowser");

        ActivityBrowserIntentBuilder builder = newBuilder(context);
        builder.titleResId = velrato.android.virtuagym.pro.freezlab.R.string.activity_browser_title;
        builder.enableFilters = true;
        builder.enableMultiSelect = true;
        builder.enablePreview = true;
        Intent intent = builder.build();
        // The mode is stored as a Serializable and the mode data as a nested Bundle; getFlowType
        // and getFlowData read them back under these keys.
        intent.putExtra("extra_flow_type", flowType);
        intent.putExtra("extra_flow_data", data);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(velrato.android.virtuagym.pro.freezlab.R.layout.activity_activity_browser);
        ButterKnife.bind(this);
        // Injection runs after ButterKnife.bind and before any use of browserPresenter,
        // fabPresenter, router or keyboardHelper below.
        ComponentFactory.createActivityComponent(this).inject(this);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        // The title resource comes from the launch intent, with 0 as the value read when the extra
        // is absent.
        actionBar.setTitle(getIntent().getIntExtra("extra_title_res_id", 0));

        showCloseNavigation(mToolbar);

        // The same extra decides, in getTooltips, whether the filter tooltip is offered.
        mFilterBar.setVisibility(areFiltersEnabled() ? View.VISIBLE : View.GONE);
        mNoContentView.setText(velrato.android.virtuagym.pro.freezlab.R.string.activity_browser_no_content);

        mList.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the whole-list refresh after a selection toggle and the page
        // inserts redraw at once, without animation.
        mList.setItemAnimator(null);

        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a user drag, not a settle or fling end, drops search focus and hides the
                // keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    collapseSearch();
                    hideKeyboard();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The cast holds only because a LinearLayoutManager was installed above, so this line must
        // stay after that setter.
        endlessScrollHelper = new EndlessScrollListener(mList, (LinearLayoutManager) mList.getLayoutManager(), 30);
        endlessScrollHelper.setOnLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int offset) {
                BrowserPresenter presenter = browserPresenter;
                // The offset from the scroll listener selects the next page. The subscription
                // shares the presenter's set so onDestroy stops it.
                presenter.subscriptions.add(presenter.dataSource.queryActivities(offset).subscribe(new BrowserPresenter$3(presenter), new ErrorLoggingAction()));
            }
        });


        ActivityListItemViewHolderFactory holderFactory = new ActivityListItemViewHolderFactory()
                .setOnClickListener(this);

        // Check events are wired only in multi-select mode; onItemChecked is never reached
        // otherwise.
        if(isMultiSelect()) {
            holderFactory.setOnCheckListener(this);
        }
        adapter = new ActivityListItemAdapter<>(holderFactory);
        mList.setAdapter(adapter);

        //init dependency injected presenters
        BrowserPresenter presenter = browserPresenter;
        // view and tooltipProvider must be set before the next lines, which call back through
        // presenter.view and presenter.tooltipProvider.
        presenter.view = this;
        presenter.tooltipProvider = this;
        presenter.tracker.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.ACTIVITY_BROWSER));
        presenter.view.setFilterBarColor(presenter.settingsStore);
        presenter.tooltipManager.showTooltip(presenter.tooltipProvider, "activity_browser");
        // A preselected group, when present, becomes the muscle filter before the first load: its
        // name is the filter key and its localized string the label.
        MuscleGroup preselectedMuscleGroup = presenter.view.getPreselectedMuscleGroup();
        if (preselectedMuscleGroup != null) {
            String muscleGroupName = presenter.resources.getString(preselectedMuscleGroup.resId);
            presenter.setFilter(preselectedMuscleGroup.name, muscleGroupName);
        }
        // The cardio-only flag is only ever switched on here; with the extra absent the data
        // source keeps its current value.
        if (presenter.view.isCardioOnly()) {
            presenter.dataSource.cardioOnly = true;
        }
        // Loads only after every launch filter is applied, so the first query already reflects
        // them.
        presenter.loadExercises();
        // From here on the search helper can call back into this screen.
        fabPresenter.callback = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        BrowserPresenter presenter = browserPresenter;
        // Tooltips and the search helper are refreshed whenever the screen goes to the background.
        presenter.tooltipManager.refreshTooltips();
        fabPresenter.refreshSearch();
    }

    @Override
    protected void onDestroy() {
        BrowserPresenter presenter = browserPresenter;
        // Stops pending page loads and add requests, so their results never reach a destroyed screen.
        presenter.subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(velrato.android.virtuagym.pro.freezlab.R.menu.menu_activity_browser, menu);
        searchMenuItem = menu.findItem(velrato.android.virtuagym.pro.freezlab.R.id.search);

        // The search action view from the inflated menu is kept for the search methods below.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getString(velrato.android.virtuagym.pro.freezlab.R.string.menu_search_hint));
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        // Sets the query text of the search field to white.
        textView.setTextColor(Color.WHITE);

        fabPresenter.bindSearchView(searchView);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2: equipment filter, 3: muscle group filter, 4: activity planner
        switch (requestCode) {
            case 2: {
                BrowserPresenter presenter = browserPresenter;
                if (resultCode == RESULT_OK) {
                    // The equipment key is stored on the data source as returned, with no fallback
                    // for missing extras, and the returned name becomes the filter label.
                    String equipmentKey = data.getStringExtra("result_data_equipment_key");
                    String equipmentName = data.getStringExtra("result_data_equipment_name");
                    presenter.dataSource.equipment = equipmentKey;
                    presenter.view.setEquipmentFilterLabel(equipmentName);
                    presenter.loadExercises();
                }
                return;
            }

            case 3: {
                BrowserPresenter presenter = browserPresenter;
                if (resultCode == RESULT_OK) {
                    String muscleGroupKey = data.getStringExtra("result_data_muscle_group_key");
                    String muscleGroupName = data.getStringExtra("result_data_muscle_group_name");
                    // If either extra is missing, the muscle filter is cleared: for example, a
                    // result with a key but no name drops the key and shows the "all muscle
                    // groups" label.
                    if (muscleGroupKey == null || muscleGroupName == null) {
                        muscleGroupKey = null;
                        muscleGroupName = presenter.resources.getString(velrato.android.virtuagym.pro.freezlab.R.string.activitysearch_filter_musclegroups_all);
                    }
                    presenter.setFilter(muscleGroupKey, muscleGroupName);
                    presenter.loadExercises();
                }
                return;
            }

            case 4: {
                BrowserPresenter presenter = browserPresenter;
                if (resultCode == RESULT_OK) {
                    // A successful planner result is forwarded unchanged to whoever opened this
                    // screen, and this screen closes; a cancelled planner leaves the browser open.
                    presenter.view.finishWithResult(resultCode, data);
                }
                return;
            }
            default:
                // Request codes other than 2, 3 and 4 go to the base activity.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setFilterBarColor(SettingsStore settingsStore) {
        mFilterBar.setBackgroundColor(settingsStore.getColor());
    }

    @Override
    public void showExercises(List<ActivityBrowserItem> items) {
        // Paging state is reset before the items are swapped, so the next load-more offset counts
        // from the new list rather than the old one.
        endlessScrollHelper.reset();
        adapter.setItems(items);
    }

    @Override
    public void scrollToTop() {
        mList.scrollToPosition(0);
    }

    @Override
    public void updateExercises(List<ActivityBrowserItem> items) {
        // Appends a page in place: with 20 items shown and 10 arriving, positionStart is 20,
        // itemCount 10, and positions 20 to 29 are announced as inserted. An empty page announces
        // a range of 0.
        int positionStart = adapter.items.size();
        int itemCount = items.size();
        adapter.items.addAll(items);
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void showEmptyView() {
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void clear() {
        // Hides the list and the empty view; the presenter then shows whichever fits the result.
        mList.setVisibility(View.GONE);
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public void resetQuery() {
        // Expands the search action view.
        MenuItemCompat.expandActionView(searchMenuItem);
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void expandSuggestions() {
        // Collapses the search action view.
        MenuItemCompat.collapseActionView(searchMenuItem);
    }

    @Override
    public void restoreState() {
        // Hides the soft keyboard, exactly as hideKeyboard does.
        keyboardHelper.hideKeyboard(mList.getWindowToken());
    }

    @Override
    public void hideKeyboard() {
        keyboardHelper.hideKeyboard(mList.getWindowToken());
    }

    @Override
    public void collapseSearch() {
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    public int getQueryLength() {
        // Reads the live query text from the SearchView created in onCreateOptionsMenu.
        return searchView.getQuery().length();
    }

    @Override
    public void filterResults(String term) {
        BrowserPresenter presenter = browserPresenter;
        // The search term is stored on the data source and a full reload follows, which replaces
        // rather than appends the list.
        presenter.dataSource.searchTerm = term;
        presenter.loadExercises();
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> tooltips = new ArrayList<>();
        // The filter tooltip is offered only when filters are shown; the search tooltip is always
        // offered, so the list holds one or two entries.
        if (areFiltersEnabled()) {
            // The ids here match the keys passed to dismissTooltip in the filter and fab click
            // handlers.
            Tooltip filterTooltip = new Tooltip("activity_browser_filter",
                    getResources().getString(velrato.android.virtuagym.pro.freezlab.R.string.tooltip_exercise_search_filter),
                    mFilterBar,
                    TooltipPosition.BOTTOM,
                    true);
            tooltips.add(filterTooltip);
        }

        Tooltip searchTooltip = new Tooltip("activity_browser_search",
                getResources().getString(velrato.android.virtuagym.pro.freezlab.R.string.tooltip_exercise_search_search_button),
                mFab,
                TooltipPosition.TOP,
                true);
        tooltips.add(searchTooltip);

        return tooltips;
    }

    @Override
    public void setEquipmentFilterLabel(String equipmentFilter) {
        mEquipmentFilter.setText(equipmentFilter);
    }

    @Override
    public void setMuscleGroupFilterLabel(String filterName) {
        mMuscleGroupsFilter.setText(filterName);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void openExercise(long remoteId) {
        // The mode decides where an item opens; a mode other than WORKOUT or CALENDAR does
        // nothing.
        BrowserMode flowType = getFlowType();
        switch (flowType){
            case WORKOUT:
                // Request code 4 brings the planner's result back to onActivityResult, which
                // forwards it and finishes.
                router.startActivityForResultWithTransition(
                        ActivityPlannerActivity.createWorkoutIntent(router.activity, remoteId, getPlanDefinitionLocalId(), getPlanDefinitionDayId()),
                        4,
                        null);
                break;
            case CALENDAR:
                // In the calendar mode the planner is opened through the router with the target
                // day and no result request.
                router.openPlanner(remoteId, getForDay());
        }
    }

    @Override
    public void finishWithResult(int resultCode, Intent data) {
        // Sets the result before finishing, so the caller receives it.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void finishWithActivity(long remoteId) {
        // The launching intent is reused as the result, so the caller gets back its own extras
        // plus the chosen activity's remote id.
        Intent data = getIntent();
        data.putExtra("extra_activity_definition_remote_id", remoteId);
        finishWithResult(RESULT_OK, data);
    }

    @Override
    public void showDoneButton() {
        mAddButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSelectionTitle(String title) {
        mAddButton.setText(title);
    }

    @Override
    public void hideDoneButton() {
        mAddButton.setVisibility(View.GONE);
    }

    @OnClick(velrato.android.virtuagym.pro.freezlab.R.id.fab)
    public void onFabClicked() {
        // Closes search through the helper and dismisses the search tooltip, since the tooltip
        // points at this button.
        fabPresenter.closeSearch();
        browserPresenter.tooltipManager.dismissTooltip("activity_browser_search");
    }

    @OnClick(R.id.button)
    public void onAddButtonClicked() {
        BrowserPresenter presenter = browserPresenter;
        // BrowserPresenter$2 is constructed with the presenter and receives the add result below.
        BrowserPresenter$2 onActivitiesAdded = new BrowserPresenter$2(presenter);
        Single addRequest;
        // isWorkoutFlow depends on the flow type, not the multi-select extra. In WORKOUT flow the
        // selection is inserted into the plan day; otherwise it is added to the calendar day from
        // getForDay.
        ActivityBrowserDataSource dataSource = presenter.dataSource;
        List<ActivityBrowserItem> selectedItems = presenter.selected;
        // Ids keep the order of presenter.selected. An empty selection passes an empty list.
        List<Long> activityIds = new ArrayList<>();
        for (ActivityBrowserItem item : selectedItems) {
            activityIds.add(item.activityId);
        }
        if (presenter.view.isWorkoutFlow()) {
            long planDefinitionLocalId = presenter.view.getPlanDefinitionLocalId();
            int planDefinitionDayId = presenter.view.getPlanDefinitionDayId();
            // Both branches send the created sets through WorkoutDayTransformer via flatMap, so
            // onActivitiesAdded receives the same kind of value in either mode.
            addRequest = dataSource.workoutSetRepository.createAllForPlanDay(activityIds, planDefinitionLocalId, planDefinitionDayId)
                    .flatMap(new WorkoutDayTransformer());
        } else {
            addRequest = dataSource.workoutSetRepository.createAllForDate(activityIds, presenter.view.getForDay())
                    .flatMap(new WorkoutDayTransformer());
        }
        // The request is added to presenter.subscriptions, so onDestroy stops it if the screen
        // is destroyed first.
        presenter.subscriptions.add(addRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onActivitiesAdded, new ErrorLoggingAction()));
    }

    @OnClick(velrato.android.virtuagym.pro.freezlab.R.id.filter_musclegroups)
    public void onMuscleGroupFilterClicked() {
        BrowserPresenter presenter = browserPresenter;
        presenter.tooltipManager.dismissTooltip("activity_browser_filter");
        ActivityNavigator navigator = presenter.navigator;
        // The current category key is passed so the filter screen starts with it; request code 3
        // returns its choice to onActivityResult.
        String muscleGroupKey = presenter.dataSource.category;
        navigator.startActivity(FilterMuscleGroupActivity.newIntent(navigator.activity, muscleGroupKey), 3,
                ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    @OnClick(velrato.android.virtuagym.pro.freezlab.R.id.filter_equipment)
    public void onEquipmentFilterClicked() {
        BrowserPresenter presenter = browserPresenter;
        presenter.tooltipManager.dismissTooltip("activity_browser_filter");
        ActivityNavigator navigator = presenter.navigator;
        // The current equipment key is passed so the filter screen starts with it; request code 2
        // returns its choice to onActivityResult.
        String equipmentKey = presenter.dataSource.equipment;
        navigator.startActivity(FilterEquipmentActivity.createIntent(navigator.activity, equipmentKey), 2,
                ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    @Override
    public final void onItemClick(ActivityListItem item) {
        ActivityBrowserItem browserItem = (ActivityBrowserItem) item;
        BrowserPresenter presenter = browserPresenter;
        // Toggling on click applies only once a selection exists; with multi-select on and nothing
        // selected, a click still falls through to preview or finish, so a selection begins
        // through the check box. Example: multi-select on, nothing selected, preview off, so the
        // click returns that activity.
        if (presenter.view.isMultiSelect() && !presenter.selected.isEmpty()) {
            if (browserItem.selected) {
                presenter.deselect(browserItem);
            } else {
                presenter.select(browserItem);
            }
            // The whole list is redrawn, because toggling changes the item's selected flag shown
            // by its row.
            presenter.view.refreshList();
            return;
        }
        // isPreviewEnabled reads the preview flag, so with preview on, a click opens the planner
        // instead of returning the activity.
        if (presenter.view.isPreviewEnabled()) {
            presenter.view.openExercise(browserItem.activityId);
            return;
        }
        presenter.view.finishWithActivity(browserItem.activityId);
    }

    @Override
    public final void onItemChecked(ActivityListItem item, boolean isSelected) {
        ActivityBrowserItem browserItem = (ActivityBrowserItem) item;
        BrowserPresenter presenter = browserPresenter;
        // Selection follows the checked state directly; unlike onItemClick, no list refresh is
        // requested here.
        if (isSelected) {
            presenter.select(browserItem);
            return;
        }
        presenter.deselect(browserItem);
    }

    @Override
    public boolean isWorkoutFlow() {
        // Depends only on the flow type, so an intent without a flow type counts as not a workout
        // flow.
        return getFlowType() == BrowserMode.WORKOUT;
    }

    @Override
    public long getPlanDefinitionLocalId() {
        // Both plan ids require the flow data bundle that createIntent always attaches; in the
        // calendar flow the keys are absent and 0 comes back.
        return getFlowData().getLong("extra_plan_definition_local_id", 0);
    }

    @Override
    public int getPlanDefinitionDayId() {
        return getFlowData().getInt("extra_plan_definition_day_id", 0);
    }

    private BrowserMode getFlowType() {
        // Null when the intent was built through newBuilder alone, since only createIntent puts
        // this extra.
        return (BrowserMode) getIntent().getSerializableExtra("extra_flow_type");
    }

    @Override
    @NonNull
    public DateTime getForDay() {
        // -1 marks a missing key, so the workout flow, whose bundle has no timestamp, also gets
        // the current time here.
        long timestampInMillis = getFlowData().getLong("extra_for_day_timestamp_in_millis", -1);
        if (timestampInMillis > 0) {
            return DateTime.ofMillis(timestampInMillis);
        }
        else {
            return DateTime.now();
        }
    }

    private Bundle getFlowData() {
        return getIntent().getBundleExtra("extra_flow_data");
    }

    private boolean areFiltersEnabled() {
        // Each flag reads false when its extra is absent, so a plain builder launch shows no
        // filters, no preview and no multi-select unless the builder sets them.
        return getIntent().getBooleanExtra("extra_enable_filters", false);
    }

    @Override
    public boolean isPreviewEnabled() {
        return getIntent().getBooleanExtra("extra_enable_preview", false);
    }

    @Override
    public boolean isMultiSelect() {
        return getIntent().getBooleanExtra("extra_enable_multi_select", false);
    }

    @Override
    public MuscleGroup getPreselectedMuscleGroup() {
        // Null when absent; onCreate then skips the preselected muscle filter.
        return (MuscleGroup) getIntent().getSerializableExtra("extra_preselect_muscle_group");
    }

    @Override
    public boolean isCardioOnly() {
        // Read once in onCreate to restrict the data source to cardio activities.
        return getIntent().getBooleanExtra("extra_show_only_of_type_cardio", false);
    }
}
