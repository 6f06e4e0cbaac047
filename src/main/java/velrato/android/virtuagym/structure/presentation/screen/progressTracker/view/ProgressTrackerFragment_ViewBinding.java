/*
 * Fills the fragment's three bound view fields from a source view and clears them again on unbind.
 * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout, naming
 * the quoted field in the message, and the typed variant also casts the view. unbind nulls the
 * fields so the fragment no longer holds views after its view is gone, and throws if called twice.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ProgressTrackerFragment_ViewBinding implements Unbinder {
  private ProgressTrackerFragment target;

  @UiThread
  public ProgressTrackerFragment_ViewBinding(ProgressTrackerFragment target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mRoot'", DrawerLayout.class);
    target.mSelectedBodyMetricContainer = Utils.findRequiredView(source, R.id.body_metric_selected_container, "field 'mSelectedBodyMetricContainer'");
    target.mFabHolder = Utils.findRequiredViewAsType(source, R.id.fab_holder, "field 'mFabHolder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be cleared first while the fragment's fields stay
    // reachable for nulling.
    ProgressTrackerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mSelectedBodyMetricContainer = null;
    target.mFabHolder = null;
  }
}
