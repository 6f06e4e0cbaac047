/*
 * Fills the dialog's progress indicator and device list fields from the given source view, failing
 * if either view is missing; unbind clears both fields so the dialog no longer holds them.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class BLEDeviceScannerDialog_ViewBinding implements Unbinder {
  private BLEDeviceScannerDialog target;

  @UiThread
  public BLEDeviceScannerDialog_ViewBinding(BLEDeviceScannerDialog target, View source) {
    this.target = target;

    target.mLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLoadingIndicator'", ProgressBar.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.device_scanner_list, "field 'mDeviceList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BLEDeviceScannerDialog target = this.target;
    // Throws on a second call because the first unbind already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingIndicator = null;
    target.mDeviceList = null;
  }
}
