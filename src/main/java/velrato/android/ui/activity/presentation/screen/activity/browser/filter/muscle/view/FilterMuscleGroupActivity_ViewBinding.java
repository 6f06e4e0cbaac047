/*
 * Wires this activity's toolbar and muscle-group picker fields to their views from the layout, and
 * clears them again on unbind.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.library.ui.resources.R;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;

public class FilterMuscleGroupActivity_ViewBinding implements Unbinder {
  private FilterMuscleGroupActivity target;

  @UiThread
  public FilterMuscleGroupActivity_ViewBinding(FilterMuscleGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent from the
    // layout or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mSelectMuscleGroupView = Utils.findRequiredViewAsType(source, R.id.select_muscle_group, "field 'mSelectMuscleGroupView'", RotatingSelectMuscleGroupView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FilterMuscleGroupActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSelectMuscleGroupView = null;
  }
}
