/*
 * Drives the workout detail screen for one plan. retrieve loads the plan and its activities and
 * zips them into a WorkoutDetailModel through the loader's ItemsCombiner. It stores that model in
 * result and pushes the list, title, cover image, options and fab menu to the view. refresh
 * subscribes to retrieve and keeps the subscription. The inner actions and the sync listener react
 * to later events, and showPlanDefinition, TrackScreenAction and both add actions read result, so
 * they need one completed retrieve first.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter;

import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.rx.IgnoringSubscriber;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.ActivityDetailItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutActivitiesQuery;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.items.WorkoutDetailLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailView;

import java.util.List;

import kotlin.Unit;

import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public final class WorkoutDetailPresenter {
    public WorkoutDetailView view;
    public WorkoutDetailLoader loader;
    /**
     * Null until the first retrieve emits, then replaced on every reload.
     */
    public WorkoutDetailLoader.WorkoutDetailModel result;
    public Navigator navigator;
    public PlanRepository planDefinitionRepository;
    public SyncEvents syncEvents;
    public AnalyticsTracker tracker;
    public ColorScheme primaryDarkColor;
    public ColorScheme primaryColor;
    public UserProfile userDetails;
    public TooltipManager tooltipManager;
    public TooltipManager.TooltipProvider tooltipProvider;
    /**
     * Collects the subscriptions made by refresh.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public final ErrorLoggingAction errorAction = new ErrorLoggingAction();

    public final Navigator getNavigator() {
        return this.navigator;
    }

    public final AnalyticsTracker getTracker() {
        return this.tracker;
    }

    public final void refresh() {
        // The emitted value is discarded because the map step has already updated the view;
        // subscribing is what starts the load.
        this.subscriptions.add(this.retrieve().subscribe((Subscriber) new IgnoringSubscriber()));
    }

    /**
     * Returns a Single without subscribing, so nothing loads until a caller subscribes. The plan
     * id is read from the view at call time.
     */
    public final Single<?> retrieve() {
        WorkoutDetailLoader interactor = this.loader;
        long planDefinitionId = this.view.getPlanDefinitionId();
        PlanRepository planDefinitionRepository = interactor.planRepository;
        Single planDefinitionSingle = planDefinitionRepository.loadPlanById(planDefinitionId);
        WorkoutActivitiesQuery activityItemRepository = interactor.activitiesQuery;
        // zip waits for both sources. If either fails, the combined Single fails and the
        // view-updating map step never runs.
        Single resultSingle = Single.zip(planDefinitionSingle, activityItemRepository.loadActivities(planDefinitionId), (Func2) interactor.new ItemsCombiner());
        Single mappedSingle = RxExtensionsKt.ioToMain(resultSingle).map(new Func1() {

            @Override
            public final Object call(Object object) {
                WorkoutDetailLoader.WorkoutDetailModel result = (WorkoutDetailLoader.WorkoutDetailModel) object;
                // Stored before the view updates, so actions that read result see the plan just
                // loaded.
                WorkoutDetailPresenter.this.result = result;
                List<ListItem> items = result.listItems;
                WorkoutDetailPresenter.this.view.setActivities(items);
                Plan plan = result.plan;
                // The server id is logged as a string to the crash reporter.
                CrashReporter.logSanitized("" + plan.getServerId());
                String name = plan.getName();
                WorkoutDetailPresenter.this.view.setTitle(name);
                WorkoutDetailPresenter.this.view.setCoverImage(plan.getCoverImageUrl());
                // Edit and delete appear only for the user's own plans (Plan.isLocked: custom and of no
                // club), and copy only for pro users. This code never hides them again.
                if (plan.isLocked()) {
                    WorkoutDetailPresenter.this.view.showEditOption();
                    WorkoutDetailPresenter.this.view.showDeleteOption();
                }
                if (WorkoutDetailPresenter.this.userDetails.isProAccount()) {
                    WorkoutDetailPresenter.this.view.showCopyOption();
                }
                // The fab menu is shown last, after title, cover and options are set.
                WorkoutDetailPresenter.this.view.showFabMenu();
                // Emits Unit because the useful work is the side effects on the view.
                return Unit.INSTANCE;
            }
        });
        return RxExtensionsKt.ioToMain(mappedSingle);
    }

    /**
     * Needs result set; passes the plan's name, per-week count and repeat value to the schedule
     * dialog.
     */
    public final void showPlanDefinition() {
        Plan plan = this.result.plan;
        this.view.showScheduleDialog(plan.getName(), plan.getPerWeek(), plan.getRepeat());
    }

    /**
     * Hands the item's local and remote ids and the view's selected date to the navigator.
     */
    public final void onItemClicked(ActivityDetailItem item) {
        Navigator navigator = this.navigator;
        long activityLocalId = item.getActivityId();
        long activityDefinitionRemoteId = item.getActivityDefinitionRemoteId();
        navigator.openWorkoutDetailActivity(activityLocalId, activityDefinitionRemoteId, this.view.getSelectedDate());
    }

    /**
     * Static accessors that let the inner action classes read result and view.
     */
    public static final WorkoutDetailLoader.WorkoutDetailModel access$getResult$p(WorkoutDetailPresenter workoutDetailPresenter) {
        return workoutDetailPresenter.result;
    }

    public static final WorkoutDetailView access$getView$p(WorkoutDetailPresenter workoutDetailPresenter) {
        return workoutDetailPresenter.view;
    }

    /**
     * Opens the copied plan definition in place of the current screen.
     */
    public final class OpenCopiedPlanAction<T>
    implements Action1<Plan> {
        @Override
        public final void call(Plan plan) {
            WorkoutDetailPresenter.access$getView$p(WorkoutDetailPresenter.this).showCustomPlanAvailableMessage();
            WorkoutDetailPresenter.this.getNavigator().finishWithoutAnimation();
            Navigator navigator = WorkoutDetailPresenter.this.getNavigator();
            Long localId = plan.getId();
            navigator.openWorkoutDetail(localId.longValue(), WorkoutDetailPresenter.access$getView$p(WorkoutDetailPresenter.this).getSelectedDate());
        }
    }

    /**
     * Ignores the emitted value and finishes the screen through the navigator.
     */
    public final class FinishAction<T>
    implements Action1 {
        @Override
        public final void call(Object object) {
            WorkoutDetailPresenter.this.getNavigator().finish();
        }
    }

    /**
     * Shows the workout detail tooltip and tracks the screen view.
     */
    public final class TrackScreenAction<T>
    implements Action1<Object> {
        @Override
        public final void call(Object object) {
            WorkoutDetailPresenter workoutDetailPresenter = WorkoutDetailPresenter.this;
            TooltipManager tooltipManager = workoutDetailPresenter.tooltipManager;
            TooltipManager.TooltipProvider tooltipProvider = workoutDetailPresenter.tooltipProvider;
            tooltipManager.showTooltip(tooltipProvider, "workout_detail");
            WorkoutDetailPresenter presenter = WorkoutDetailPresenter.this;
            String analyticsLabel = WorkoutDetailPresenter.access$getResult$p(WorkoutDetailPresenter.this).name;
            AnalyticsTracker analyticsTracker = presenter.tracker;
            analyticsTracker.trackEvent((AnalyticsEvent) new ScreenAnalyticsEvent(ScreenEventName.WORKOUT_DETAIL, analyticsLabel));
        }
    }

    /**
     * Tracks adding the workout and opens the calendar or the diary on the selected date.
     */
    public final class AddWorkoutAction
    implements Action1 {
        @Override
        public final void call(Object object) {
            // result.name labels the event, so a finished retrieve is needed here too.
            WorkoutDetailPresenter.this.getTracker().trackEvent((AnalyticsEvent) new ActionAnalyticsEvent(ActionEventName.WORKOUT_ADD, WorkoutDetailPresenter.access$getResult$p(WorkoutDetailPresenter.this).name));
            DateTime selectedDate = WorkoutDetailPresenter.access$getView$p(WorkoutDetailPresenter.this).getSelectedDate();
            // A plan over several days opens the calendar, a one-day plan the diary. Both receive
            // the date from the view.
            if (WorkoutDetailPresenter.access$getResult$p(WorkoutDetailPresenter.this).multipleDays) {
                WorkoutDetailPresenter.this.getNavigator().openCalendar(selectedDate, true);
                return;
            }
            WorkoutDetailPresenter.this.getNavigator().openDiary(selectedDate, true);
        }
    }

    /**
     * Unlike AddWorkoutAction, this always opens the calendar, with the date fixed at construction
     * instead of read from the view.
     */
    public final class AddWorkoutOnDateAction
    implements Action1 {
        final DateTime selectedDate;

        public AddWorkoutOnDateAction(DateTime selectedDate) {
            this.selectedDate = selectedDate;
        }

        @Override
        public final void call(Object object) {
            WorkoutDetailPresenter.this.getTracker().trackEvent((AnalyticsEvent) new ActionAnalyticsEvent(ActionEventName.WORKOUT_ADD, WorkoutDetailPresenter.access$getResult$p(WorkoutDetailPresenter.this).name));
            WorkoutDetailPresenter.this.getNavigator().openCalendar(this.selectedDate, true);
        }
    }

    /**
     * Every finished sync reloads the screen through refresh, adding one more subscription to the
     * composite each time.
     */
    public final class RefreshOnSyncListener
    extends SyncListener {
        @Override
        public final void onSyncFinished() {
            WorkoutDetailPresenter.this.refresh();
        }
    }

}
