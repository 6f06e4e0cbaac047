/*
 * Binds the fragment's used_muscles_widget view to mUsedMusclesWidget, failing if the layout has
 * no view with that id, and unbind nulls the field again.
 */
package velrato.android.ui.activity.presentation.screen.musclegroups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.base.resources.R;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsUsed;

public class ActivityMuscleGroups_ViewBinding implements Unbinder {
  private ActivityMuscleGroups target;

  @UiThread
  public ActivityMuscleGroups_ViewBinding(ActivityMuscleGroups target, View source) {
    this.target = target;

    target.mUsedMusclesWidget = Utils.findRequiredViewAsType(source, R.id.used_muscles_widget, "field 'mUsedMusclesWidget'", MuscleGroupsUsed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMuscleGroups target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsedMusclesWidget = null;
  }
}
