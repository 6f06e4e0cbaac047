/*
 * Finds the name text view in a row's view and stores it in the view holder, failing if it is
 * absent; unbind nulls the field and the stored holder reference.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class BLEDeviceScannerResultsAdapter$DeviceItemViewHolder_ViewBinding implements Unbinder {
  private BLEDeviceScannerResultsAdapter.DeviceItemViewHolder target;

  @UiThread
  public BLEDeviceScannerResultsAdapter$DeviceItemViewHolder_ViewBinding(BLEDeviceScannerResultsAdapter.DeviceItemViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BLEDeviceScannerResultsAdapter.DeviceItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.mName = null;
  }
}
