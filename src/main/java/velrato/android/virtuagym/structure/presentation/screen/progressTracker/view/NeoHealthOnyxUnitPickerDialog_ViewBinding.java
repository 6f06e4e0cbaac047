/*
 * Connects the dialog's banner view to onBannerClicked and undoes that link on unbind. The
 * constructor looks up the required banner in the source view and installs a debouncing click
 * listener, which drops rapid repeat taps; unbind clears the listener and both references so the
 * dialog and view can be released.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class NeoHealthOnyxUnitPickerDialog_ViewBinding implements Unbinder {
  private NeoHealthOnyxUnitPickerDialog target;

  private View bannerView;

  @UiThread
  public NeoHealthOnyxUnitPickerDialog_ViewBinding(final NeoHealthOnyxUnitPickerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.neo_health_banner, "method 'onBannerClicked'");
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onBannerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
