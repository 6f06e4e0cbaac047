/*
 * Shows one workout plan for a chosen date: a collapsing toolbar with title and cover image, a
 * list of the plan's activities, a floating action menu for scheduling, and edit, copy and delete
 * menu options. The plan id and the date travel in intent extras, and the saved-state bundle uses
 * the same keys. The presenter is injected in onCreate and given this activity as its view, and it
 * then calls back into the setters and show methods below. User actions start Rx work whose
 * subscriptions are added to presenter.subscriptions. onPause clears that set and onResume
 * refreshes and subscribes to sync events again.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.transformer.WorkoutDayTransformer;
import velrato.android.common.structure.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.presentation.widget.tooltip.view.Tooltip.TooltipPosition;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedActivitiesItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.ActivityDetailItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutDayScheduler;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutScheduleInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutScheduleLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.schedule.ScheduleWorkoutDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkoutDetailActivity extends BaseToolbarActivity implements WorkoutDetailView, TooltipManager.TooltipProvider, ActivityListItemViewHolder.ItemClickListener, ExpandableListItemViewHolder.OnItemClickListener<ActivityDetailItem, LinkedActivitiesItem<ActivityDetailItem>> {

    /**
     * Builds the launch intent. The plan's local id and the date as epoch millis go into the two
     * extras that getPlanDefinitionId and getSelectedDate read back. Before that, it logs the
     * screen name and the date's text to CrashReporter.
     */
    public static Intent newIntent(Context context, long planDefinitionLocalId, DateTime selectedDate) {
        CrashReporter.logSanitized("WorkoutDetail");
        CrashReporter.logSanitized(selectedDate.toDate().toString());

        Intent intent = new Intent(context, WorkoutDetailActivity.class);
        intent.putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, planDefinitionLocalId);
        intent.putExtra(EXTRA_SELECTED_DATE, selectedDate.getMillis());
        return intent;
    }

    /**
     * The intent extras and the saved-state bundle share these two keys, so saving and restoring
     * round-trip the same values.
     */
    private static final String EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id";
    private static final String EXTRA_SELECTED_DATE = "extra_selected_date";

    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.cover_image) ImageView mCoverImage;
    @BindView(R.id.list) RecyclerView mActivityList;
    @BindView(R.id.fab_menu) FloatingActionMenu mFabMenu;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Inject public ImageLoader imageLoader;
    @Inject public DialogFactory dialogFactory;

    @Inject public WorkoutDetailPresenter presenter;

    private WorkoutDetailAdapter adapter;

    /**
     * Read by onPrepareOptionsMenu. They start false and only the matching show methods set them
     * to true.
     */
    private boolean editVisible = false;
    private boolean copyVisible = false;
    private boolean deleteVisible = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_workout_detail);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout. It must also come before any m-field is used below.
        ButterKnife.bind(this);

        setToolbarTopMargin(mToolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Set up Material stuff
        showBackNavigation(mToolbar);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        mCollapsingToolbarLayout.setTitle("");

        // Single activity rows report clicks to this activity through the factory. The adapter
        // also gets this activity as the listener for clicks inside linked groups.
        ActivityListItemViewHolderFactory viewHolderFactory = new ActivityListItemViewHolderFactory()
                .setOnClickListener(this);
        adapter = new WorkoutDetailAdapter(viewHolderFactory, this);

        mActivityList.setLayoutManager(new LinearLayoutManager(this));
        mActivityList.setAdapter(adapter);

        mFabMenu.setIconAnimated(false);
        // On a tap of the menu button, the FAB tooltip is dismissed first. A plan with
        // multipleDays then goes straight to the plan definition; any other plan opens the menu.
        mFabMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.tooltipManager.dismissTooltip("workout_detail_fab");
                // Plans that can be scheduled directly skip the fab menu
                if (presenter.result.multipleDays) {
                    presenter.showPlanDefinition();
                    return;
                }
                presenter.view.openFabMenu();
            }
        });

        // Fills imageLoader, dialogFactory and presenter. Every presenter use after this line
        // depends on it having run.
        ComponentFactory.createActivityComponent(this).inject(this);

        // The view and tooltip provider are set before retrieve() so the presenter can call back
        // into this activity when data arrives.
        presenter.view = this;
        presenter.tooltipProvider = this;
        presenter.view.setStatusBarColor(presenter.primaryDarkColor.getColor());
        presenter.view.setContentColor(presenter.primaryColor.getColor());
        // TrackScreenAction receives the loaded result and errorAction any failure. The
        // subscription joins the set that onPause clears.
        Subscription subscription = presenter.retrieve()
                .subscribe(presenter.new TrackScreenAction(), presenter.errorAction);
        presenter.subscriptions.add(subscription);
    }

    /**
     * Puts the saved extras back on the intent, so the getters read the restored values.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // onSaveInstanceState writes both keys, so both are present here. A missing key would read
        // as 0 and be stored as the extra.
        long selectedDate = savedInstanceState.getLong(EXTRA_SELECTED_DATE);
        long planDefinitionLocalId = savedInstanceState.getLong(EXTRA_PLAN_DEFINITION_LOCAL_ID);
        getIntent().putExtra(EXTRA_SELECTED_DATE, selectedDate);
        getIntent().putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, planDefinitionLocalId);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Because onPause cleared the earlier subscriptions, the data is
        // refreshed and the sync-finished listener is subscribed again.
        presenter.refresh();
        presenter.subscriptions.add(SyncEvents.subscribeSyncFinished(presenter.new RefreshOnSyncListener()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The values are read through the getters. A screen launched without a date extra
        // therefore saves the current time, and that moment is kept after recreation.
        outState.putLong(EXTRA_SELECTED_DATE, getSelectedDate().getMillis());
        outState.putLong(EXTRA_PLAN_DEFINITION_LOCAL_ID, getPlanDefinitionId());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears everything this activity added to presenter.subscriptions: the sync listener, the
        // initial load, and any copy, delete or schedule work. Only the sync listener is added
        // back, in onResume.
        presenter.subscriptions.clear();
        presenter.tooltipManager.refreshTooltips();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workout_details_custom, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A false flag hides its item. For example, after only showEditOption has run, edit is
        // visible while copy and delete stay hidden.
        menu.findItem(R.id.menu_edit).setVisible(editVisible);
        menu.findItem(R.id.menu_copy).setVisible(copyVisible);
        menu.findItem(R.id.menu_delete).setVisible(deleteVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the slide-out-to-right transition replaces the default
        // exit animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public void showEditOption() {
        // supportInvalidateOptionsMenu makes the menu get prepared again, so onPrepareOptionsMenu
        // applies the new flag. No method here sets a flag back to false, so a shown option stays
        // for the life of this instance.
        editVisible = true;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showCopyOption() {
        copyVisible = true;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showDeleteOption() {
        deleteVisible = true;
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit: {
                // Uses the id of the plan the presenter loaded rather than the intent extra,
                // together with the screen's selected date.
                long planDefinitionLocalId = presenter.result.plan.getId();
                presenter.navigator.openWorkoutEditor(planDefinitionLocalId, presenter.view.getSelectedDate());
                return true;
            }
            case R.id.menu_copy: {
                // A new loader is made for each tap. Its WorkoutLoadSubscriber, built with the
                // loaded plan, is the code Single.create runs on subscription.
                WorkoutScheduleLoader copyWorkout = new WorkoutScheduleLoader();
                // OpenCopiedPlanAction handles the copy result. The work is tracked so that onPause
                // drops it.
                Subscription subscription = RxExtensionsKt.ioToMain(rx.Single.create(copyWorkout.new WorkoutLoadSubscriber(presenter.result.plan)))
                        .subscribe(presenter.new OpenCopiedPlanAction(), presenter.errorAction);
                presenter.subscriptions.add(subscription);
                return true;
            }
            case R.id.menu_delete:
                // This only asks for confirmation; the plan is changed in the dialog's OK handler.
                presenter.view.showDeleteConfirmation();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public long getPlanDefinitionId() {
        // Returns 0 when the extra is absent.
        return getIntent().getLongExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, 0);
    }

    @Override
    public DateTime getSelectedDate() {
        // Without the extra, the default is taken on each call, so two calls can return different
        // times. With the extra, the stored millis are turned back into a DateTime.
        return DateTime.ofMillis(getIntent().getLongExtra(EXTRA_SELECTED_DATE, System.currentTimeMillis()));
    }

    @Override
    public void setStatusBarColor(int color) {
        // Takes a color value, not a resource id; onCreate passes the presenter's
        // primaryDarkColor. The scrim shows behind the status bar when the toolbar collapses.
        mCollapsingToolbarLayout.setStatusBarScrimColor(color);
    }

    @Override
    public void setContentColor(int color) {
        mCollapsingToolbarLayout.setContentScrimColor(color);
    }

    @Override
    public void setActivities(List<ListItem> list) {
        // Replaces the list contents. Each item's view type selects one of the adapter's four
        // delegates.
        adapter.setItems(list);
    }

    @Override
    public void setTitle(String planDefinitionName) {
        // The text goes to the collapsing toolbar, because onCreate turned off the action bar's
        // own title display.
        mCollapsingToolbarLayout.setTitle(planDefinitionName);
    }

    @Override
    public void setCoverImage(String imageUrl) {
        // The default thumbnail shows while loading and remains if loading fails. centerCrop fills
        // the cover view.
        imageLoader.load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.img_workoutplan_default_thumb)
                .errorResource(R.drawable.img_workoutplan_default_thumb)
                .into(mCoverImage);
    }

    @Override
    public void showDeleteConfirmation() {
        MessageDialog dialog = dialogFactory.createTextDialog(R.string.dialog_workout_confirm_delete_title, R.string.dialog_workout_confirm_delete_message);
        dialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                // The plan is only marked as deleted, not removed. FinishAction closes the screen
                // once that is stored.
                Subscription subscription = RxExtensionsKt.ioToMain(PlanDefinitionDataMapper.markAsDeleted(presenter.result.plan))
                        .subscribe(presenter.new FinishAction(), presenter.errorAction);
                presenter.subscriptions.add(subscription);
                // The dialog closes right after subscribing, without waiting for the change to be
                // stored.
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                // Cancel only closes the dialog; nothing is started.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void openFabMenu() {
        mFabMenu.open(true);
    }

    @Override
    public void showCustomPlanAvailableMessage() {
        Toast.makeText(this, R.string.workout_available_custom_plan, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showScheduleDialog(String summary, int formResId, int legendResId) {
        // The dialog starts from this screen's selected date and plan id. The summary and the two
        // resource ids are passed through unchanged.
        final ScheduleWorkoutDialog dialog = ScheduleWorkoutDialog.create(getSelectedDate(), getPlanDefinitionId(), summary, formResId, legendResId);
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int reqCode) {
                // These fields are read when the positive button fires, so they hold the dates and
                // weekdays the user picked.
                DateTime startDate = dialog.startDate;
                DateTime endDate = dialog.endDate;
                Set<Integer> selectedDays = dialog.selectedDays;
                // AddWorkoutOnDateAction receives the start date. The resulting subscription joins
                // the set that onPause clears.
                WorkoutDetailPresenter.AddWorkoutOnDateAction addedAction = presenter.new AddWorkoutOnDateAction(startDate);
                WorkoutScheduleInteractor scheduler = new WorkoutScheduleInteractor();
                Subscription subscription = scheduler.scheduleWorkouts(presenter.result.plan, startDate, endDate, selectedDays)
                        .subscribe(addedAction, presenter.errorAction);
                presenter.subscriptions.add(subscription);
            }
        };
        ScheduleWorkoutDialog.show(getSupportFragmentManager(), dialog);
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> tooltips = new ArrayList<>();
        // This id must match the one dismissed in the FAB listener in onCreate, or a tap on the
        // menu button would leave the tooltip up. It is anchored to the menu icon and placed above
        // it.
        tooltips.add(new Tooltip(
                "workout_detail_fab",
                getResources().getString(R.string.tooltip_workout_details_fab),
                mFabMenu.getMenuIconView(),
                TooltipPosition.TOP,
                true
        ));
        return tooltips;
    }

    @Override
    public void closeFabMenu() {
        mFabMenu.close(true);
    }

    @Override
    public void showFabMenu() {
        mFabMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(ActivityListItem item) {
        // The cast assumes each item the factory reports is an ActivityDetailItem. Any other
        // ActivityListItem would throw ClassCastException.
        presenter.onItemClicked((ActivityDetailItem) item);
    }

    @OnClick(R.id.menu_item_workout_schedule_repeated)
    public void onFabItemRepeatedClicked() {
        // After closing the menu, this takes the same path as a tap on the menu button for a
        // multi-day plan.
        presenter.view.closeFabMenu();
        presenter.showPlanDefinition();
    }

    @OnClick(R.id.menu_item_workout_schedule_once)
    public void onFabItemOnceClicked() {
        closeFabMenu();
        presenter.view.closeFabMenu();
        // Each step is a flatMap, so a failure at any stage reaches errorAction. AddWorkoutAction
        // only receives what WorkoutDayTransformer emits.
        WorkoutDetailPresenter.AddWorkoutAction addedAction = presenter.new AddWorkoutAction();
        WorkoutDayScheduler scheduler = new WorkoutDayScheduler();
        Plan planDefinition = presenter.result.plan;
        DateTime selectedDate = presenter.view.getSelectedDate();
        // Schedules the plan's activities on the selected date in the background
        Subscription subscription = scheduler.workoutDatabase.loadPlanIds(planDefinition.getId())
                .flatMap(scheduler.new WorkoutDayBuilder(planDefinition, selectedDate))
                .flatMap(new WorkoutDayTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addedAction, presenter.errorAction);
        presenter.subscriptions.add(subscription);
    }

    @Override public void onItemClick(LinkedActivitiesItem<ActivityDetailItem> model, int position) {
        // The position indexes the group's own items, not the adapter list. The chosen item goes
        // to the same presenter handler as a single row.
        presenter.onItemClicked(model.items.get(position));
    }

}
