/*
 * Attaches an ActivityStatistics instance to its layout. The constructor finds the filter spinner,
 * the horizontal and vertical RecyclerViews and the no-content view inside source, and stores them
 * in the target's fields. unbind sets those fields back to null. The target reference is kept only
 * until the first unbind.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.base.resources.R;

public class ActivityStatistics_ViewBinding implements Unbinder {
  private ActivityStatistics target;

  @UiThread
  public ActivityStatistics_ViewBinding(ActivityStatistics target, View source) {
    this.target = target;

    target.mStatsSelector = Utils.findRequiredViewAsType(source, R.id.activity_statistics_filter_spinner, "field 'mStatsSelector'", Spinner.class);
    target.mGraphList = Utils.findRequiredViewAsType(source, R.id.activity_history_horizontal_list, "field 'mGraphList'", RecyclerView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.activity_history_vertical_list, "field 'mList'", RecyclerView.class);
    target.mNoContentView = Utils.findRequiredView(source, R.id.no_content_found, "field 'mNoContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStatistics target = this.target;
    // After the first call, target is null, so a second unbind throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatsSelector = null;
    target.mGraphList = null;
    target.mList = null;
    target.mNoContentView = null;
  }
}
