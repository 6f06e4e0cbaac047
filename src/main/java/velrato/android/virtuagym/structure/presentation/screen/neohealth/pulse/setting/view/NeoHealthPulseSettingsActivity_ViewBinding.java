/*
 * Connects NeoHealthPulseSettingsActivity's view fields and click handlers to the inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id and keeps the two clickable
 * containers so their listeners can be removed later. unbind clears every reference the
 * constructor set.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class NeoHealthPulseSettingsActivity_ViewBinding implements Unbinder {
  private NeoHealthPulseSettingsActivity target;

  private View viewDeviceSettingMaxHeartRateContainer;

  private View viewHeartRateInfoContainer;

  @UiThread
  public NeoHealthPulseSettingsActivity_ViewBinding(NeoHealthPulseSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once when the id is missing or the view has another type; the quoted
    // text names the field or method in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
    target.mHeart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'mHeart'", ImageView.class);
    target.mMaxHeartRateValue = Utils.findRequiredViewAsType(source, R.id.device_setting_max_heart_rate, "field 'mMaxHeartRateValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_setting_max_heart_rate_container, "method 'onEditMaxHeartRateClicked'");
    viewDeviceSettingMaxHeartRateContainer = view;
    // The debouncing listener ignores taps that arrive before the current click has finished being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditMaxHeartRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_rate_info_container, "method 'onHeartRateInfoClicked'");
    viewHeartRateInfoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeartRateInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeoHealthPulseSettingsActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImage = null;
    target.mHeart = null;
    target.mMaxHeartRateValue = null;

    // Removing the listeners stops the views from holding click handlers that reference the
    // activity.
    viewDeviceSettingMaxHeartRateContainer.setOnClickListener(null);
    viewDeviceSettingMaxHeartRateContainer = null;
    viewHeartRateInfoContainer.setOnClickListener(null);
    viewHeartRateInfoContainer = null;
  }
}
