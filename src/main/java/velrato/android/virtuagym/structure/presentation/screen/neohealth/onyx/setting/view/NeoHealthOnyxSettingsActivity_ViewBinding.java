/*
 * Connects NeoHealthOnyxSettingsActivity to its layout for ButterKnife. The constructor looks up
 * each required view in source by id and stores it in the activity's field. It gives the four
 * setting rows and the measure button debounced click listeners that call the matching activity
 * handler, and keeps those five clicked views in its own fields. unbind reverses this: it nulls
 * the activity's fields, removes the listeners and clears the kept views, and it may run only
 * once.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class NeoHealthOnyxSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private NeoHealthOnyxSettingsActivity target;

  /**
   * Each of these five keeps a clicked view so unbind can detach its listener after the activity's
   * fields are cleared.
   */
  private View view2131296670;

  private View view2131296665;

  private View view2131296674;

  private View view2131296662;

  private View view2131296653;

  @UiThread
  public NeoHealthOnyxSettingsActivity_ViewBinding(final NeoHealthOnyxSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the given field text in the message, if the id is
    // missing or the view has another type, so a layout mismatch shows at bind time rather than as
    // a later NullPointerException.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.device_setting_header, "field 'mHeader'", TextView.class);
    // findRequiredView returns a plain View, which is enough for the container rows, since they
    // are only clicked and locked.
    view = Utils.findRequiredView(source, R.id.device_setting_gender_container, "field 'mGenderContainer' and method 'onDeviceSettingsGenderClicked'");
    target.mGenderContainer = view;
    view2131296670 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onDeviceSettingsGenderClicked();
      }
    });
    target.mGenderLabel = Utils.findRequiredViewAsType(source, R.id.device_setting_gender_label, "field 'mGenderLabel'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.device_setting_gender, "field 'mGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_setting_birthday_container, "field 'mBirthdayContainer' and method 'onDeviceSettingsBirthDayClicked'");
    target.mBirthdayContainer = view;
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onDeviceSettingsBirthDayClicked();
      }
    });
    target.mBirthdayLabel = Utils.findRequiredViewAsType(source, R.id.device_setting_birthday_label, "field 'mBirthdayLabel'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.device_setting_birthday, "field 'mBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_setting_height_container, "field 'mHeightContainer' and method 'onDeviceSettingsHeightClicked'");
    target.mHeightContainer = view;
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onDeviceSettingsHeightClicked();
      }
    });
    target.mHeightLabel = Utils.findRequiredViewAsType(source, R.id.device_setting_height_label, "field 'mHeightLabel'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.device_setting_height, "field 'mHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_setting_activity_level_container, "field 'mLevelContainer' and method 'onDeviceSettingsActivityLevelClicked'");
    target.mLevelContainer = view;
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onDeviceSettingsActivityLevelClicked();
      }
    });
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.device_setting_activity_level, "field 'mLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_measure_now, "field 'mMeasureNow' and method 'onMeasureNowClicked'");
    // The measure button is found as a View, kept for the listener, then cast to Button for the
    // field, since its enabled state and colours are changed later.
    target.mMeasureNow = Utils.castView(view, R.id.device_measure_now, "field 'mMeasureNow'", Button.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onMeasureNowClicked();
      }
    });
  }

  /**
   * CallSuper makes subclasses that override unbind call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    NeoHealthOnyxSettingsActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the views so they can be collected.
    target.mToolbar = null;
    target.mImage = null;
    target.mHeader = null;
    target.mGenderContainer = null;
    target.mGenderLabel = null;
    target.mGender = null;
    target.mBirthdayContainer = null;
    target.mBirthdayLabel = null;
    target.mBirthday = null;
    target.mHeightContainer = null;
    target.mHeightLabel = null;
    target.mHeight = null;
    target.mLevelContainer = null;
    target.mLevel = null;
    target.mMeasureNow = null;

    // The click listeners capture the target, so removing them stops the views from keeping the
    // activity reachable.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
  }
}
