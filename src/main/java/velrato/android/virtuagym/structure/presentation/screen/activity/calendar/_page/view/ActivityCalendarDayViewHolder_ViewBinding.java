/*
 * Wires the day cell's date text and icon container to views found by id in the cell layout, and
 * clears both fields again on unbind.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import velrato.android.virtuagym.pro.freezlab.R;

public class ActivityCalendarDayViewHolder_ViewBinding implements Unbinder {
  private ActivityCalendarDayViewHolder target;

  @UiThread
  public ActivityCalendarDayViewHolder_ViewBinding(ActivityCalendarDayViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mIconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'mIconContainer'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCalendarDayViewHolder target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mIconContainer = null;
  }
}
