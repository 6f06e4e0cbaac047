/*
 * WorkoutTotalsAction builds one per call and passes it to showWorkoutCompleted, so the player
 * finishes only after that dialog reports its dismissal.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompleted;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the player screen through the navigator once the workout-completed dialog is dismissed.
 */
final class WorkoutCompletedNavigation implements WorkoutCompleted.DismissListener {
    final ActivityPlayerPresenter presenter;

    WorkoutCompletedNavigation(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void onDismissed() {
        // The navigator is read when the dialog is dismissed, not when this object is built, so it
        // must be injected by then. If it is unset, this throws instead of finishing.
        ActivityNavigator navigator = this.presenter.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.finish();
    }
}
