/*
 * Fills the bar's three view fields, the pin row, the label and its value text, from the inflated
 * layout, and clears them on unbind.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class HeartRateZoneBar_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a null value marks the bindings as already cleared.
   */
  private HeartRateZoneBar target;

  @UiThread
  public HeartRateZoneBar_ViewBinding(HeartRateZoneBar target, View source) {
    this.target = target;

    // The pin row must be a LinearLayout, because the bar sets its weight sum and adds pins to it.
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", LinearLayout.class);
    target.mLabel = Utils.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabelValue = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'mLabelValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call; otherwise nulls the target reference first, then each field.
    HeartRateZoneBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBar = null;
    target.mLabel = null;
    target.mLabelValue = null;
  }
}
