/*
 * Connects NeoHealthGoSettingsActivity to its layout. The constructor looks up every view the
 * activity needs, stores each in its field, and sets click listeners that call the matching
 * activity handlers. Each clicked view is also kept in a field of its own so that unbind can
 * remove its listener again. unbind undoes the constructor by clearing the activity's view fields
 * and detaching every listener, and it may run only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * One instance serves one activity; after unbind it holds no reference to the activity or its
 * views.
 */
public class NeoHealthGoSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private NeoHealthGoSettingsActivity target;

  /**
   * Each of these fields keeps one view whose click listener was set in the constructor, so unbind
   * can detach it.
   */
  private View view2131296687;

  private View view2131296814;

  private View view2131296683;

  private View view2131296670;

  private View view2131296674;

  private View view2131296665;

  private View view2131296677;

  private View view2131296667;

  private View view2131296684;

  private View view2131296680;

  @UiThread
  public NeoHealthGoSettingsActivity_ViewBinding(final NeoHealthGoSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the described field, when the view is missing or of another type,
    // so a layout that drops one of these ids fails here at binding time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
    target.mHeart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'mHeart'", ImageView.class);
    target.mTargetSteps = Utils.findRequiredViewAsType(source, R.id.device_setting_target_steps, "field 'mTargetSteps'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.device_setting_gender, "field 'mGender'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.device_setting_birthday, "field 'mBirthday'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.device_setting_height, "field 'mHeight'", TextView.class);
    target.mMaxHeartRateValue = Utils.findRequiredViewAsType(source, R.id.device_setting_max_heart_rate, "field 'mMaxHeartRateValue'", TextView.class);
    // Only View is needed, so this lookup does no type check.
    target.mNotificationSettings = Utils.findRequiredView(source, R.id.device_settings_notifications, "field 'mNotificationSettings'");
    target.mCallNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.device_setting_call_notifications_switch, "field 'mCallNotificationSwitch'", BrandAwareSwitch.class);
    target.mWhatsappNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.device_setting_whatsapp_notifications_switch, "field 'mWhatsappNotificationSwitch'", BrandAwareSwitch.class);
    target.mSMSNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.device_setting_sms_notifications_switch, "field 'mSMSNotificationSwitch'", BrandAwareSwitch.class);
    // The sync button is looked up once and serves both the field and the click handler, which is
    // why the description names both.
    view = Utils.findRequiredView(source, R.id.device_sync_now, "field 'mSyncNow' and method 'onSyncButtonClicked'");
    // The cast checks the type separately from the lookup above.
    target.mSyncNow = Utils.castView(view, R.id.device_sync_now, "field 'mSyncNow'", BrandAwareRaisedButton.class);
    view2131296687 = view;
    // Debouncing drops further clicks that arrive in the same frame as a handled one, so a quick
    // double tap starts one sync and opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncButtonClicked();
      }
    });
    // This container and the ones after it are bound only for clicks; the activity has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.heart_rate_info_container, "method 'onHeartRateInfoClicked'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeartRateInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting_target_steps_container, "method 'onEditTargetStepsClicked'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTargetStepsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting_gender_container, "method 'onEditGenderClicked'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditGenderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting_height_container, "method 'onEditHeightClicked'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditHeightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting_birthday_container, "method 'onEditBirthdayClicked'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditBirthdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting_max_heart_rate_container, "method 'onEditMaxHeartRateClicked'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditMaxHeartRateClicked();
      }
    });
    // Clicking these rows makes the activity flip the matching switch, which then runs that
    // switch's own listener.
    view = Utils.findRequiredView(source, R.id.device_setting_call_notifications_container, "method 'onCallNotificationClicked'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallNotificationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting_whatsapp_notifications_container, "method 'onWhatsappNotificationClicked'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsappNotificationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting_sms_notifications_container, "method 'onSMSNotificationClicked'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSMSNotificationClicked();
      }
    });
  }

  /**
   * May be called at most once; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NeoHealthGoSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call sees null and throws before touching anything.
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mImage = null;
    target.mHeart = null;
    target.mTargetSteps = null;
    target.mGender = null;
    target.mBirthday = null;
    target.mHeight = null;
    target.mMaxHeartRateValue = null;
    target.mNotificationSettings = null;
    target.mCallNotificationSwitch = null;
    target.mWhatsappNotificationSwitch = null;
    target.mSMSNotificationSwitch = null;
    target.mSyncNow = null;

    // Removing each listener releases the anonymous listener, which holds the activity through the
    // captured target, so the views no longer reference the activity.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
