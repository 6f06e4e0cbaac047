/*
 * Attaches the shared date-circle views of any ListItemViewHolder. Subclass bindings call this
 * constructor first and this unbind last. The constructor finds the circle, day and month views
 * inside source, and unbind nulls them. Every list-item layout bound this way must contain all
 * three ids, or ButterKnife's Utils lookups throw.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.base.resources.R;

public class ListItemViewHolder_ViewBinding implements Unbinder {
  private ListItemViewHolder target;

  @UiThread
  public ListItemViewHolder_ViewBinding(ListItemViewHolder target, View source) {
    this.target = target;

    target.mDateCircle = Utils.findRequiredView(source, R.id.date_circle, "field 'mDateCircle'");
    target.mDateDay = Utils.findRequiredViewAsType(source, R.id.date_day, "field 'mDateDay'", TextView.class);
    target.mDateMonth = Utils.findRequiredViewAsType(source, R.id.date_month, "field 'mDateMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItemViewHolder target = this.target;
    // A second unbind throws here, including when it comes through a subclass's super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateCircle = null;
    target.mDateDay = null;
    target.mDateMonth = null;
  }
}
