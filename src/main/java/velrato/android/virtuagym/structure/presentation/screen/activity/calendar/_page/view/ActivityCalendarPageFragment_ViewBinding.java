/*
 * Binds the fragment's grid field to the view with id grid in the inflated layout and clears it on
 * unbind; a missing or mistyped view fails the lookup with an exception naming mGrid.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ActivityCalendarPageFragment_ViewBinding implements Unbinder {
  private ActivityCalendarPageFragment target;

  @UiThread
  public ActivityCalendarPageFragment_ViewBinding(ActivityCalendarPageFragment target,
      View source) {
    this.target = target;

    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", ActivityCalenderPageGridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCalendarPageFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGrid = null;
  }
}
