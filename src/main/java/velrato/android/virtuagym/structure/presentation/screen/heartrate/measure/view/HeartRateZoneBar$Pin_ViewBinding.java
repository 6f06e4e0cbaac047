/*
 * Fills the pin view field of a single zone-bar pin from its inflated layout and clears it again
 * on unbind.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeartRateZoneBar$Pin_ViewBinding implements Unbinder {
  private HeartRateZoneBar.Pin target;

  @UiThread
  public HeartRateZoneBar$Pin_ViewBinding(HeartRateZoneBar.Pin target, View source) {
    this.target = target;

    // Uses the pin id from the design support R class, the same id that Pin's @BindView names.
    target.mPin = Utils.findRequiredView(source, R.id.pin, "field 'mPin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateZoneBar.Pin target = this.target;
    // A second unbind throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPin = null;
  }
}
