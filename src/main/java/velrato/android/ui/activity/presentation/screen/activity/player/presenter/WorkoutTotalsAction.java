package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.playback.PlaylistItem;
import velrato.android.ui.activity.presentation.screen.activity.browserview.ActivityBrowserView;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompleted;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * Sums the time and the calories of every activity as the player played and stored it (the
 * playlist's summaries, one per activity) and shows the workout-completed dialog. The received
 * value is ignored. An empty list shows 0 and 0.
 */
public final class WorkoutTotalsAction<T> implements Action1 {
    final ActivityPlayerPresenter presenter;

    public WorkoutTotalsAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(Object obj) {
        WorkoutTotalsInteractor interactor = this.presenter.workoutTotalsInteractor;
        if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutTotalsInteractor");
        }
        List<ActivitySummary> list = new ArrayList<>();
        for (PlaylistItem item : ActivityPlayerPresenter.getPlaylist(this.presenter).items) {
            if (!list.contains(item.activityInfo)) {
                list.add(item.activityInfo);
            }
        }
        Intrinsics.checkParameterIsNotNull(list, "activities");
        int totalAmount = 0;
        int totalCalories = 0;
        // Example: activities stored with 150 s and 84 s and calories 80 and 120 give totals of
        // 234 s and 200. The sums are int and wrap on overflow.
        for (ActivitySummary activityInfo : list) {
            if (interactor.mActivityCalorieCalculator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityCalorieCalculator");
            }
            totalAmount += activityInfo.getWorkout().duration.totalSeconds();
            ActivityCalorieCalculator calorieCalculator = interactor.mActivityCalorieCalculator;
            if (calorieCalculator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityCalorieCalculator");
            }
            totalCalories += calorieCalculator.calculateCalories(activityInfo);
        }
        WorkoutTotalsInteractor.Totals totals = new WorkoutTotalsInteractor.Totals(totalAmount, totalCalories);
        int amount = totals.amount;
        int calories = totals.calories;
        // Dismissing the dialog closes the player, through WorkoutCompletedNavigation.
        WorkoutCompleted.DismissListener dismissListener = new WorkoutCompletedNavigation(this.presenter);
        ActivityBrowserView view = this.presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.showWorkoutCompleted(amount, calories, dismissListener);
    }
}
