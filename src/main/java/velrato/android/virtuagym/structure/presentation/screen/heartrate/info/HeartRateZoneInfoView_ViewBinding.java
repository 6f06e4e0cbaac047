/*
 * Binds HeartRateZoneInfoView's mContainer to the LinearLayout whose container id is resolved
 * through android.support.design.R, failing if that view is absent or of another type. unbind
 * clears the field and the stored target, and a second unbind throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeartRateZoneInfoView_ViewBinding implements Unbinder {
  private HeartRateZoneInfoView target;

  @UiThread
  public HeartRateZoneInfoView_ViewBinding(HeartRateZoneInfoView target, View source) {
    this.target = target;

    target.mContainer =
        Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateZoneInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
