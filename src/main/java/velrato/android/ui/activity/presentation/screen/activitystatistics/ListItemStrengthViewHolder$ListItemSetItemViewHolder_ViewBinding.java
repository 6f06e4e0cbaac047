/*
 * Attaches one set row of a strength list item. The constructor finds the set number, amount and
 * weight texts inside source and stores them on the ListItemSetItemViewHolder. unbind nulls them
 * again. Each lookup throws if the id is missing or has the wrong type, so every set-row layout
 * must contain all three views.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.base.resources.R;

public class ListItemStrengthViewHolder$ListItemSetItemViewHolder_ViewBinding implements Unbinder {
  private ListItemStrengthViewHolder.ListItemSetItemViewHolder target;

  @UiThread
  public ListItemStrengthViewHolder$ListItemSetItemViewHolder_ViewBinding(ListItemStrengthViewHolder.ListItemSetItemViewHolder target, View source) {
    this.target = target;

    target.numberView = Utils.findRequiredViewAsType(source, R.id.set_number, "field 'numberView'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.set_amount, "field 'amountView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.set_weight, "field 'weightView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItemStrengthViewHolder.ListItemSetItemViewHolder target = this.target;
    // The reference is cleared before the fields, so a repeated unbind throws rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberView = null;
    target.amountView = null;
    target.weightView = null;
  }
}
