/*
 * Backs the current workout plan card. bindView must be called first: it stores the card, shows
 * the loading state and sets the bottom action bar title by account type. loadWorkoutPlan then
 * queries the local database for the user's active plan instance and maps the row to a
 * WorkoutHistoryItem off the main thread. It fills the card with the plan's name, date range,
 * image and progress, or with an empty or promotion state. The remaining methods route card
 * actions to the Navigator, and unsubscribe cancels pending loads.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter;

import android.support.annotation.NonNull;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryRepository;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanRepository;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class CurrentWorkoutPlanCardPresenter {
    public ResourceProvider resources;
    public Navigator navigator;
    public UserProfile userDetails;

    CurrentWorkoutPlanCard card;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    public WorkoutPlanRepository workoutPlanRepository;

    /**
     * CompositeSubscription.clear cancels pending loads but, unlike unsubscribe, lets later
     * loadWorkoutPlan calls add new ones.
     */
    public final void unsubscribe() {
        subscriptions.clear();
    }

    /**
     * Pro accounts get the workouts action title and return early, so only other accounts get the
     * add-workout title and the overflow menu. resources and userDetails must already be set.
     */
    public final void bindView(CurrentWorkoutPlanCard view) {
        this.card = view;
        this.card.showLoading();
        if (this.userDetails.isProAccount()) {
            CurrentWorkoutPlanCard currentWorkoutPlanCard = this.card;
            String string = this.resources.getString(R.string.card_workouts_action);
            currentWorkoutPlanCard.setBottomActionBarTitle(string);
            return;
        }
        CurrentWorkoutPlanCard currentWorkoutPlanCard2 = this.card;
        String string2 = this.resources.getString(R.string.add_workout);
        currentWorkoutPlanCard2.setBottomActionBarTitle(string2);
        this.card.showOverflowMenu();
    }

    /**
     * Does nothing when plan features are off, leaving the card in the loading state set by
     * bindView.
     */
    public final void loadWorkoutPlan() {
        if (Virtuagym.hasPlanFeatures()) {
            Action1 onWorkoutPlanLoaded = new Action1() {
                @Override
                public final void call(Object obj) {
                    WorkoutHistoryItem item = (WorkoutHistoryItem) obj;
                    // No row, or a start date of zero milliseconds, counts as no current plan. Pro
                    // users then see the empty text and placeholder thumbnail with the plan
                    // content and dark background hidden, and other users see the promotion.
                    if (item == null || item.startDate.getMillis() == 0L) {
                        if (CurrentWorkoutPlanCardPresenter.this.userDetails.isProAccount()) {
                            CurrentWorkoutPlanCard emptyCard = CurrentWorkoutPlanCardPresenter.this.card;
                            ((NoContentView) emptyCard.findCachedViewById(velrato.android.library.ui.R.id.no_content)).setText(R.string.card_workouts_empty);
                            ((ImageView) emptyCard.findCachedViewById(velrato.android.library.ui.R.id.current_workout_thumb))
                                    .setImageDrawable(emptyCard.getResources().getDrawable(R.drawable.workouts_place_holder));
                            RelativeLayout workoutContent = (RelativeLayout) emptyCard.findCachedViewById(velrato.android.library.ui.R.id.workout_content);
                            workoutContent.setVisibility(View.GONE);
                            LinearLayout darkBackground = (LinearLayout) emptyCard.findCachedViewById(velrato.android.library.ui.R.id.dark_background);
                            darkBackground.setVisibility(View.GONE);
                            NoContentView noContent = (NoContentView) emptyCard.findCachedViewById(velrato.android.library.ui.R.id.no_content);
                            noContent.setVisibility(View.VISIBLE);
                        } else {
                            CurrentWorkoutPlanCardPresenter.this.card.showPromotion();
                        }
                    } else {
                        // A plan was found. The name and image are set only when present, so a
                        // missing value keeps whatever the card showed before.
                        CurrentWorkoutPlanCard currentWorkoutPlanCard = CurrentWorkoutPlanCardPresenter.this.card;
                        currentWorkoutPlanCard.hidePromotion();
                        if (item.name != null) {
                            CurrentWorkoutPlanCardPresenter.this.card.setName(item.name);
                        }
                        CurrentWorkoutPlanCard durationCard = CurrentWorkoutPlanCardPresenter.this.card;
                        String startText = CurrentWorkoutPlanCardPresenter.formatRelativeTime(item.startDate);
                        String endText = CurrentWorkoutPlanCardPresenter.formatRelativeTime(item.endDate);
                        // Dates are compared by whole days: a plan is expired when the start of
                        // today is after the last moment of its end date, and upcoming when the
                        // end of today is before midnight of its start date. Otherwise it is
                        // current. For example, if today is the 10th, an end date on the 9th picks
                        // the expired text and a start date on the 11th picks the future text.
                        boolean startsInFuture = DateTime.now().endOfDay().isBefore(item.startDate.withTime(0, 0, 0));
                        durationCard.setDuration(DateTime.now().withTime(0, 0, 0).isAfter(item.endDate.endOfDay()) ? String.format(CurrentWorkoutPlanCardPresenter.this.resources.getString(R.string.current_workout_start_end_expired), new Object[]{startText, endText}) : startsInFuture ? String.format(CurrentWorkoutPlanCardPresenter.this.resources.getString(R.string.current_workout_start_end_future), new Object[]{startText, endText}) : String.format(CurrentWorkoutPlanCardPresenter.this.resources.getString(R.string.current_workout_start_end), new Object[]{startText, endText}));
                        if (item.description != null) {
                            CurrentWorkoutPlanCardPresenter.this.card.setImage(item.description);
                        }
                        CurrentWorkoutPlanCard progressCard = CurrentWorkoutPlanCardPresenter.this.card;
                        double totalCount = (double) item.totalActivityCount;
                        // Progress is the done share of all activities, rounded to a whole
                        // percent: 3 of 4 gives 0.75 × 100 = 75, and 1 of 3 gives 33.33, rounded
                        // to 33.
                        progressCard.setProgressPercentage((int) Math.round((((double) item.doneActivityCount) / totalCount) * 100.0d));
                        CurrentWorkoutPlanCard exercisesCard = CurrentWorkoutPlanCardPresenter.this.card;
                        int doneCount = item.doneActivityCount;
                        exercisesCard.setExercisesDone(String.format(CurrentWorkoutPlanCardPresenter.this.resources.getString(R.string.current_workout_exercises_done), Integer.valueOf(doneCount)));
                    }
                    // Loading is hidden on both the empty path and the filled path.
                    CurrentWorkoutPlanCardPresenter.this.card.hideLoading();
                }
            };
            WorkoutPlanRepository planRepository = this.workoutPlanRepository;
            DateTime now = DateTime.now();
            WorkoutHistoryRepository historyRepository = planRepository.workoutHistoryRepository;
            int userId = historyRepository.interactor.getUserId();
            String thumbnailColumn = PlanTable.getThumbnailColumn();
            String nameColumn = PlanTable.getNameColumn();
            String tableName = PlanTable.getTableName();
            String remoteIdColumn = PlanTable.getPlanIdColumn();
            String localIdColumn = PlanTable.getIdColumn();
            // Both bounds use the same instant, so the plan must have started by now and must end
            // no earlier than now.
            long startMillis = now.getMillis();
            long endMillis = now.getMillis();
            // Selects the user's plan instance that runs today.
            String sql = "SELECT  plan_instance.plan_inst_id, plan_definition." + thumbnailColumn + ", plan_definition." + nameColumn
                    + ",  plan_instance._id,  plan_instance.plan_inst_id,  plan_instance.start_date,  plan_instance.remote_plan_definition_id,  plan_instance.end_date FROM plan_instance AS plan_instance LEFT JOIN "
                    + tableName + " AS plan_definition ON (plan_instance.remote_plan_definition_id = plan_definition." + remoteIdColumn
                    + " OR plan_instance.local_plan_definition_id = plan_definition." + localIdColumn
                    + ") WHERE plan_instance.user_id = " + userId + " AND plan_instance.start_date <= " + startMillis
                    + "  AND plan_instance.deleted = 0 AND end_date >= " + endMillis + " AND " + PlanTable.getNameColumn()
                    + " IS NOT NULL ORDER BY plan_instance.start_date ASC LIMIT 1";
            // ORDER BY start_date ASC with LIMIT 1 means the earliest-started plan wins when
            // several overlap now, and rows whose plan definition has no name are excluded.
            QueryBuilder.BuiltQuery query = new QueryBuilder().rawQuery(sql).build();
            WorkoutHistoryRepository.FirstItemSelector itemFunction = historyRepository.new FirstItemSelector();
            // The result passes through the repository's first-item selector and item mapper on
            // the io scheduler and reaches onWorkoutPlanLoaded on the main thread. Errors go to
            // ErrorLoggingAction, not to the card.
            Subscription subscription = historyRepository.loadWorkoutHistory(query).map(itemFunction).flatMap(historyRepository.new ItemMapper())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(onWorkoutPlanLoaded, new ErrorLoggingAction());
            // Kept in subscriptions so that unsubscribe cancels it.
            subscriptions.add(subscription);
        }
    }

    public final void openWorkouts() {
        this.navigator.openWorkoutHistory();
    }

    /**
     * Pro accounts open workout history; other accounts open the workout overview for today.
     */
    public final void onCardClicked() {
        if (this.userDetails.isProAccount()) {
            this.navigator.openWorkoutHistory();
        } else {
            this.navigator.openWorkoutOverview(DateTime.now());
        }
    }

    public final void addWorkoutPlan() {
        this.navigator.openWorkoutOverview(DateTime.now());
    }

    public final void openWorkoutPlanDetails() {
        this.navigator.openCalendar(DateTime.now(), false);
    }

    /**
     * Formats a date relative to the current time with a minimum resolution of one day (86400000
     * ms), so the text is not given in hours or minutes.
     */
    @NonNull
    static String formatRelativeTime(DateTime dateTime) {
        return DateUtils.getRelativeTimeSpanString(dateTime.getMillis(), System.currentTimeMillis(), 86400000).toString();
    }
}
