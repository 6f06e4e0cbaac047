/*
 * Wires the views of a settings screen into fields of a SettingsActivity and routes taps on its
 * rows and checkboxes to that activity's handler methods. The constructor finds each view by id
 * inside the given source view and stores it on the target. For every clickable view it also keeps
 * a private reference here, so that unbind can later detach the listener. All click listeners
 * debounce rapid repeat taps. unbind reverses the wiring and may be called only once per instance;
 * a second call throws.
 */
package velrato.android.virtuagym.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where it is set to null; unbind reads a null here as "already
   * cleared".
   */
  private SettingsActivity target;

  /**
   * The twelve private view references below exist only so unbind can remove their click
   * listeners, including those for the profile, logout and rest-period rows, which have no field
   * on the target.
   */
  private View viewNotificationsHolder;

  private View viewAudioTimer;

  private View viewAudioCountdown;

  private View viewAudioMotivation;

  private View viewTooltipCheckbox;

  private View viewFeedbackHolder;

  private View viewSyncHolder;

  private View viewProfileHolder;

  private View viewLogoutHolder;

  private View viewCountdownHolder;

  private View viewBetweenSetsHolder;

  private View viewBetweenExerciseHolder;

  /**
   * Each lookup fails if the id is missing from the source or the view has the wrong type; the
   * quoted description string names the field or method in that failure message. The order of
   * lookups does not matter, since each one is independent of the others.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mProfileCircleImage = Utils.findRequiredViewAsType(source, R.id.profile_circle_image, "field 'mProfileCircleImage'", ImageView.class);
    target.mNotificationImage = Utils.findRequiredViewAsType(source, R.id.notification_image, "field 'mNotificationImage'", ImageView.class);
    // The target field is a plain View, so the found view is stored as-is with no cast.
    view = Utils.findRequiredView(source, R.id.notifications_holder, "field 'mNotificationHolder' and method 'onClickedNotifications'");
    target.mNotificationHolder = view;
    viewNotificationsHolder = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedNotifications();
      }
    });
    target.mAudioHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_audio, "field 'mAudioHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_checkbox_audio_timer, "field 'mAudioTimerCheckBox' and method 'onClickedSoundTimer'");
    // The field gets the view cast to BrandAwareCheckBox, while the listener and the private
    // reference use the same object as a plain View.
    target.mAudioTimerCheckBox = Utils.castView(view, R.id.settings_checkbox_audio_timer, "field 'mAudioTimerCheckBox'", BrandAwareCheckBox.class);
    viewAudioTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is cast to CheckBox and passed to the handler, so the handler gets the
        // very checkbox that was toggled.
        target.onClickedSoundTimer(Utils.castParam(clicked, "doClick", 0, "onClickedSoundTimer", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_checkbox_audio_countdown, "field 'mAudioCountdownCheckBox' and method 'onClickedCountdown'");
    target.mAudioCountdownCheckBox = Utils.castView(view, R.id.settings_checkbox_audio_countdown, "field 'mAudioCountdownCheckBox'", BrandAwareCheckBox.class);
    viewAudioCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedCountdown(Utils.castParam(clicked, "doClick", 0, "onClickedCountdown", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_checkbox_audio_motivation, "field 'mAudioMotivationCheckbox' and method 'onClickedSoundMotivation'");
    target.mAudioMotivationCheckbox = Utils.castView(view, R.id.settings_checkbox_audio_motivation, "field 'mAudioMotivationCheckbox'", BrandAwareCheckBox.class);
    viewAudioMotivation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedSoundMotivation(Utils.castParam(clicked, "doClick", 0, "onClickedSoundMotivation", 0, CheckBox.class));
      }
    });
    // These rest-period value views are bound for display only; taps on the rest-period rows come
    // through the holder views bound near the end of the constructor.
    target.mRestPeriodHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_rest_period, "field 'mRestPeriodHeader'", TextView.class);
    target.mCountdownAtStart = Utils.findRequiredViewAsType(source, R.id.at_start_value, "field 'mCountdownAtStart'", TextView.class);
    target.mRestBetweenSets = Utils.findRequiredViewAsType(source, R.id.between_sets_value, "field 'mRestBetweenSets'", TextView.class);
    target.mRestBetweenExercises = Utils.findRequiredViewAsType(source, R.id.between_exercises_value, "field 'mRestBetweenExercises'", TextView.class);
    target.mTooltipHeader = Utils.findRequiredViewAsType(source, R.id.tooltip_header, "field 'mTooltipHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_tooltip_checkbox, "field 'mTooltipCheckbox' and method 'onClickedTooltipCheckbox'");
    target.mTooltipCheckbox = Utils.castView(view, R.id.settings_tooltip_checkbox, "field 'mTooltipCheckbox'", BrandAwareCheckBox.class);
    viewTooltipCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedTooltipCheckbox(Utils.castParam(clicked, "doClick", 0, "onClickedTooltipCheckbox", 0, CheckBox.class));
      }
    });
    // The tooltip reset holder is bound as a field only, and no click listener is attached to it
    // here.
    target.mTooltipHolder = Utils.findRequiredView(source, R.id.tooltip_reset_holder, "field 'mTooltipHolder'");
    view = Utils.findRequiredView(source, R.id.send_feedback_holder, "field 'mFeedbackHolder' and method 'onClickedFeedback'");
    target.mFeedbackHolder = Utils.castView(view, R.id.send_feedback_holder, "field 'mFeedbackHolder'", LinearLayout.class);
    viewFeedbackHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedFeedback();
      }
    });
    target.mAboutHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_about, "field 'mAboutHeader'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.settings_version_value, "field 'mVersion'", TextView.class);
    target.mAccountHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_account, "field 'mAccountHeader'", TextView.class);
    target.mLoginStatus = Utils.findRequiredViewAsType(source, R.id.settings_login_status_value, "field 'mLoginStatus'", TextView.class);
    target.mLoginEmail = Utils.findRequiredViewAsType(source, R.id.settings_login_email_value, "field 'mLoginEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sync_holder, "field 'mSyncHolder' and method 'onSyncClicked'");
    target.mSyncHolder = Utils.castView(view, R.id.sync_holder, "field 'mSyncHolder'", LinearLayout.class);
    viewSyncHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSyncClicked();
      }
    });
    target.mSyncLabel = Utils.findRequiredViewAsType(source, R.id.settings_label_sync, "field 'mSyncLabel'", TextView.class);
    target.mSyncValue = Utils.findRequiredViewAsType(source, R.id.settings_sync_value, "field 'mSyncValue'", TextView.class);
    // The profile row has no field on the target; it is bound just for its click, so the private
    // reference is the only handle that unbind has on it.
    view = Utils.findRequiredView(source, R.id.profile_holder, "method 'onClickedProfile'");
    viewProfileHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_holder, "method 'onClickedLogout'");
    viewLogoutHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedLogout();
      }
    });
    // This row and the two after it call the same showEditDialog, passing the clicked view, which
    // is the only thing in the call that tells the three rows apart.
    view = Utils.findRequiredView(source, R.id.countdown_holder, "method 'showEditDialog'");
    viewCountdownHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showEditDialog(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.between_sets_holder, "method 'showEditDialog'");
    viewBetweenSetsHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showEditDialog(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.between_exercise_holder, "method 'showEditDialog'");
    viewBetweenExerciseHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showEditDialog(clicked);
      }
    });
  }

  /**
   * Clears target first and then nulls every bound field on the activity. Only after that does it
   * detach all twelve listeners, since each anonymous listener captures the activity. Subclasses
   * that override this must call super, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null, so it must not use them
    // once unbinding is done.
    target.mToolbar = null;
    target.mProfileCircleImage = null;
    target.mNotificationImage = null;
    target.mNotificationHolder = null;
    target.mAudioHeader = null;
    target.mAudioTimerCheckBox = null;
    target.mAudioCountdownCheckBox = null;
    target.mAudioMotivationCheckbox = null;
    target.mRestPeriodHeader = null;
    target.mCountdownAtStart = null;
    target.mRestBetweenSets = null;
    target.mRestBetweenExercises = null;
    target.mTooltipHeader = null;
    target.mTooltipCheckbox = null;
    target.mTooltipHolder = null;
    target.mFeedbackHolder = null;
    target.mAboutHeader = null;
    target.mVersion = null;
    target.mAccountHeader = null;
    target.mLoginStatus = null;
    target.mLoginEmail = null;
    target.mSyncHolder = null;
    target.mSyncLabel = null;
    target.mSyncValue = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous class;
    // the private reference is then dropped too.
    viewNotificationsHolder.setOnClickListener(null);
    viewNotificationsHolder = null;
    viewAudioTimer.setOnClickListener(null);
    viewAudioTimer = null;
    viewAudioCountdown.setOnClickListener(null);
    viewAudioCountdown = null;
    viewAudioMotivation.setOnClickListener(null);
    viewAudioMotivation = null;
    viewTooltipCheckbox.setOnClickListener(null);
    viewTooltipCheckbox = null;
    viewFeedbackHolder.setOnClickListener(null);
    viewFeedbackHolder = null;
    viewSyncHolder.setOnClickListener(null);
    viewSyncHolder = null;
    viewProfileHolder.setOnClickListener(null);
    viewProfileHolder = null;
    viewLogoutHolder.setOnClickListener(null);
    viewLogoutHolder = null;
    viewCountdownHolder.setOnClickListener(null);
    viewCountdownHolder = null;
    viewBetweenSetsHolder.setOnClickListener(null);
    viewBetweenSetsHolder = null;
    viewBetweenExerciseHolder.setOnClickListener(null);
    viewBetweenExerciseHolder = null;
  }
}
