/*
 * Attaches a GraphItemViewHolder to its item view. The constructor finds the bar progress frame,
 * the bar value text and the date text inside source and stores them on the holder. unbind nulls
 * the same three fields. ButterKnife's Utils lookups throw when a required id is absent or has the
 * wrong view type.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.base.resources.R;

public class GraphItemViewHolder_ViewBinding implements Unbinder {
  private GraphItemViewHolder target;

  @UiThread
  public GraphItemViewHolder_ViewBinding(GraphItemViewHolder target, View source) {
    this.target = target;

    target.barProgressView = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'barProgressView'", FrameLayout.class);
    target.barValueView = Utils.findRequiredViewAsType(source, R.id.bar_value, "field 'barValueView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphItemViewHolder target = this.target;
    // The target is cleared before its fields, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barProgressView = null;
    target.barValueView = null;
    target.dateView = null;
  }
}
