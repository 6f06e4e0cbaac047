/*
 * Shows and edits the notification settings: the push on/off switch, the vibrate switch, the
 * per-event push checkboxes, and the workout reminder checkbox and time. onCreate injects, binds
 * the views and sets itself as the presenter's view. onResume sets visibility from connectivity
 * and registration, then fetches the user settings on an io thread, stores them in the interactor
 * and fills the checkboxes on the main thread. Checkbox handlers write into that stored object,
 * and onPause sends it through updateUserSettings and clears the subscriptions. The reminder time
 * is chosen in TimePickerFragment, whose result returns to onTimeSet here.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.model.usersettings.UserSettings;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.reminder.AlarmScheduler;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsInteractor;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * This instance is both the presenter's view and the time picker's listener, so presenter.view
 * calls and picker results all arrive here.
 */
public class NotificationSettingsActivity extends BaseToolbarActivity implements TimePickerDialog.OnTimeSetListener, NotificationSettingsView {

  @Inject public NotificationSettingsPresenter presenter;

  /**
   * Supplies the color given to the three section headers in onCreate.
   */
  @Inject public SettingsStore settingsStore;

  @BindView(R.id.toolbar) BrandAwareToolbar mToolbar;
  @BindView(R.id.notification_header_schedule) TextView mScheduleHeader;
  @BindView(R.id.checkbox_schedule_event) BrandAwareCheckBox mCheckBoxScheduleEvent;
  @BindView(R.id.checkbox_like) BrandAwareCheckBox mCheckBoxLike;
  @BindView(R.id.checkbox_social_comments_group_messages_comment) BrandAwareCheckBox mCheckBoxCommentGroupComment;
  @BindView(R.id.checkbox_social_comments_blog) BrandAwareCheckBox mCheckBoxCommentBlog;
  @BindView(R.id.checkbox_social_comments_group_messages) BrandAwareCheckBox mCheckBoxCommentGroupMessage;
  @BindView(R.id.checkbox_social_comments_blog_comment) BrandAwareCheckBox mCheckBoxCommentBlogComment;
  @BindView(R.id.checkbox_social_private_message) BrandAwareCheckBox mCheckBoxPrivateMessage;
  @BindView(R.id.checkbox_social_new_group_message) BrandAwareCheckBox mCheckBoxNewGroupMessage;
  @BindView(R.id.checkbox_social_follower) BrandAwareCheckBox mCheckBoxFollower;
  @BindView(R.id.checkbox_social_new_profile_message) BrandAwareCheckBox mCheckBoxProfileMessage;
  @BindView(R.id.checkbox_social_achievement) BrandAwareCheckBox mCheckBoxAchievement;
  @BindView(R.id.notification_header_social) TextView mSocialHeader;
  @BindView(R.id.settings_header_reminders) TextView mRemindersHeader;
  @BindView(R.id.loader) BrandAwareLoader mLoader;
  @BindView(R.id.no_connection) TextView mNoConnection;
  /**
   * Container of the per-event push checkboxes, shown and hidden as one.
   */
  @BindView(R.id.push_checkboxes) LinearLayout mPushCheckBoxes;
  @BindView(R.id.notifications_disabled_text) TextView mNotificationsDisabledText;
  @BindView(R.id.notifications_switch) BrandAwareSwitch mNotificationSwitch;
  @BindView(R.id.vibrate_switch) BrandAwareSwitch mVibrateSwitch;
  @BindView(R.id.settings_checkbox_reminder_workout) BrandAwareCheckBox mRemindersWorkoutCheckbox;
  @BindView(R.id.settings_reminder_workout_value) TextView mReminderWorkout;
  @BindView(R.id.scroll_view) ScrollView mScrollView;

  public static Intent createIntent(Context context) {
    return new Intent(context, NotificationSettingsActivity.class);
  }

  /**
   * The slide-out animation is set after super.finish(), so every close through finish, including
   * finishScreen, uses it.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_settings);
    // Injection has to come before any use of presenter or settingsStore below, and setContentView
    // has to come before bind so the bound views exist.
    ComponentFactory.createActivityComponent(this).inject(this);
    ButterKnife.bind(this);

    mToolbar.setTitle(R.string.notifications);
    setSupportActionBar(mToolbar);
    showBackNavigation(mToolbar);

    mScheduleHeader.setTextColor(settingsStore.getColor());
    mSocialHeader.setTextColor(settingsStore.getColor());
    mRemindersHeader.setTextColor(settingsStore.getColor());

    // If this changes the box's state, the listener attached by bind fires
    // onCheckedChangedReminderWorkout, which writes the flag back and schedules or cancels the
    // alarm.
    boolean eventRemindersEnabled = Virtuagym.prefs.getBooleanOrInit("usersettings.reminder.workout.enabled", getResources().getBoolean(R.bool.setting_reminder_enabled));
    mRemindersWorkoutCheckbox.setChecked(eventRemindersEnabled);

    // The view has to be set before hideScheduleSection below and before onResume, which reaches
    // the screen only through presenter.view.
    presenter.view = this;
    // Without a classes link, the schedule header and its checkbox are hidden for the whole life
    // of the screen.
    if (!Virtuagym.prefs.hasClassesLink()) {
      presenter.view.hideScheduleSection();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    final NotificationSettingsPresenter settingsPresenter = presenter;
    // Connectivity only switches between the content and the no-connection text. The fetch below
    // runs either way, and its callbacks change the no-connection text again.
    if (settingsPresenter.session.isConnected()) {
      settingsPresenter.view.showContent();
      settingsPresenter.view.hideNoConnection();
    } else {
      settingsPresenter.view.hideContent();
      settingsPresenter.view.showNoConnection();
    }
    // Checks the system-level notification permission for the app, which is separate from the
    // in-app switch; only the warning text depends on it.
    if (NotificationManagerCompat.from(BaseApplication.instance.getApplicationContext()).areNotificationsEnabled()) {
      settingsPresenter.view.hideNotificationsDisabled();
    } else {
      settingsPresenter.view.showNotificationsDisabled();
    }
    // When this changes the switch's state, onNotificationsChecked fires. That writes the reminder
    // flag, unregisters or refreshes the token, and shows or hides the vibrate switch and
    // checkboxes.
    settingsPresenter.view.setNotificationsEnabled(NotificationSettingsInteractor.isLoggedIn());
    // The vibrate preference defaults to true; as with the switch above, a state change here fires
    // onVibrateChecked, which stores the same value.
    settingsPresenter.view.setVibrateEnabled(Virtuagym.prefs.getBooleanOrInit("profile.vibrate_on_push", true));
    // The loader appears only for a registered device; hideLoader in both callbacks below removes
    // it.
    if (NotificationSettingsInteractor.isLoggedIn()) {
      settingsPresenter.view.showLoader();
    }

    // Runs on the main thread after a successful fetch. Each setter that changes a box fires that
    // box's handler, which writes the same value into interactor.settings; the map step has
    // already stored it, so those writes are not dropped.
    Action1<UserSettings> onSettingsLoaded = new Action1<UserSettings>() {
      @Override public void call(UserSettings userSettings) {
        NotificationSettingsView view = settingsPresenter.view;
        view.setScheduleEventEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SCHEDULE_EVENT_BOOKING).booleanValue());
        view.setLikeEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_LIKES).booleanValue());
        view.setGroupMessageCommentEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG).booleanValue());
        view.setBlogCommentEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_BLOG).booleanValue());
        view.setGroupCommentEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT).booleanValue());
        view.setBlogCommentCommentEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT).booleanValue());
        view.setPrivateMessageEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_PRIVATE_MESSAGE).booleanValue());
        view.setNewGroupMessageEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_NEW_GROUP_MSG).booleanValue());
        view.setFollowerEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_NEW_FOLLOWER).booleanValue());
        view.setProfileMessageEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_PROFILE_REACTION).booleanValue());
        view.setAchievementEnabled(userSettings.get(UserSettings.SettingKey.PUSH_SOCIAL_ACHIEVEMENT).booleanValue());
        Context applicationContext = BaseApplication.instance.getApplicationContext();
        // Falls back to 9:00, the same defaults as onClickedReminder. For example, a stored 18 and
        // 5 shows as 18:05 on a 24-hour device and 6:05pm otherwise.
        view.setReminderValue(NotificationSettingsPresenter.formatTime(
            Virtuagym.prefs.getIntOrInit("usersettings.reminder.workout.hourofday", 9),
            Virtuagym.prefs.getIntOrInit("usersettings.reminder.workout.minute", 0),
            DateFormat.is24HourFormat(applicationContext)));
        settingsPresenter.view.hideLoader();
        settingsPresenter.view.hideNoConnection();
        // The vibrate switch and push checkboxes follow the registration, not the fetched values.
        if (NotificationSettingsInteractor.isLoggedIn()) {
          settingsPresenter.view.showVibrateSwitch();
        } else {
          settingsPresenter.view.hideVibrateSwitch();
        }
        if (NotificationSettingsInteractor.isLoggedIn()) {
          settingsPresenter.view.showPushCheckBoxes();
        } else {
          settingsPresenter.view.hidePushCheckBoxes();
        }
      }
    };

    // On failure the vibrate switch and checkboxes are hidden whatever the registration; the
    // no-connection text appears only when isLoggedIn is true.
    Action1<Throwable> onSettingsError = new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        settingsPresenter.view.hideLoader();
        settingsPresenter.view.hideVibrateSwitch();
        settingsPresenter.view.hidePushCheckBoxes();
        if (NotificationSettingsInteractor.isLoggedIn()) {
          settingsPresenter.view.showNoConnection();
        }
      }
    };

    final NotificationSettingsInteractor interactor = settingsPresenter.interactor;
    // The map step runs on the io thread before the result is delivered to the main thread, so
    // interactor.settings is already set when onSettingsLoaded fills the checkboxes.
    Subscription subscription = interactor.userSettingsRepository.fetchUserSettings()
        .map(new Func1<UserSettings, UserSettings>() {
          @Override public UserSettings call(UserSettings userSettings) {
            // keep the loaded settings so checkbox changes can update them
            interactor.settings = userSettings;
            return userSettings;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onSettingsLoaded, onSettingsError);
    // Added to the set so that onPause can unsubscribe it; each onResume adds a fresh fetch.
    settingsPresenter.subscriptions.add(subscription);
  }

  @Override protected void onPause() {
    super.onPause();
    NotificationSettingsInteractor interactor = presenter.interactor;
    // Sends the object stored by the fetch with the checkbox changes applied. This subscription is
    // not added to subscriptions, so the clear below does not cancel it.
    interactor.userSettingsRepository.updateUserSettings(interactor.settings)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Object>() {
          @Override public void call(Object result) {
            Crashlytics.log("Notification settings sent");
          }
        }, new ErrorLoggingAction());
    // clear unsubscribes the fetch from onResume, so a result arriving after pause does not touch
    // the views, and the set stays usable for the next onResume.
    presenter.subscriptions.clear();
  }

  /**
   * The push switch also sets the workout reminder flag and alarm to the same value. It then
   * either unregisters through sessionManager or refreshes the token, and shows or hides the
   * vibrate switch and push checkboxes to match.
   */
  @OnCheckedChanged(R.id.notifications_switch) public void onNotificationsChecked(boolean checked) {
    NotificationSettingsInteractor interactor = presenter.interactor;
    NotificationSettingsInteractor.setWorkoutReminderEnabled(checked);
    if (!checked) {
      interactor.sessionManager.unregister();
    } else {
      DeviceRegistrationHelper.refreshToken();
    }
    if (checked) {
      presenter.view.showVibrateSwitch();
      presenter.view.showPushCheckBoxes();
      return;
    }
    presenter.view.hideVibrateSwitch();
    presenter.view.hidePushCheckBoxes();
  }

  /**
   * Each checkbox handler maps one box to one SettingKey; changes stay in memory until onPause
   * sends them.
   */
  @OnCheckedChanged(R.id.checkbox_schedule_event) public void onScheduleChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SCHEDULE_EVENT_BOOKING, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_like) public void onLikeChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_LIKES, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_social_comments_group_messages) public void onCommentGroupMessageChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_social_comments_blog) public void onCommentBlogChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_BLOG, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_social_comments_group_messages_comment) public void onCommentGroupCommentChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_social_comments_blog_comment) public void onCommentBlogComment(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_social_private_message) public void onPrivateMessageChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_PRIVATE_MESSAGE, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_social_new_group_message) public void onGroupMessageChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_NEW_GROUP_MSG, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_social_follower) public void onFollowerChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_NEW_FOLLOWER, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_social_new_profile_message) public void onProfileMessageChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_PROFILE_REACTION, enabled);
  }

  @OnCheckedChanged(R.id.checkbox_social_achievement) public void onAchievementChecked(boolean enabled) {
    presenter.interactor.setNotificationSetting(UserSettings.SettingKey.PUSH_SOCIAL_ACHIEVEMENT, enabled);
  }

  /**
   * Stored only in local preferences; it is not part of the settings sent in onPause.
   */
  @OnCheckedChanged(R.id.vibrate_switch) public void onVibrateChecked(boolean checked) {
    Virtuagym.prefs.setBoolean("profile.vibrate_on_push", checked);
  }

  /**
   * Changes only the reminder flag and alarm; unlike onNotificationsChecked, it leaves the push
   * registration alone.
   */
  @OnCheckedChanged(R.id.settings_checkbox_reminder_workout) void onCheckedChangedReminderWorkout(boolean checked) {
    NotificationSettingsInteractor.setWorkoutReminderEnabled(checked);
  }

  /**
   * These setters call setChecked, so any state change also fires the matching bound handler.
   */
  @Override public final void setNotificationsEnabled(boolean enabled) {
    mNotificationSwitch.setChecked(enabled);
  }

  @Override public final void setVibrateEnabled(boolean enabled) {
    mVibrateSwitch.setChecked(enabled);
  }

  @Override public final void setScheduleEventEnabled(boolean enabled) {
    mCheckBoxScheduleEvent.setChecked(enabled);
  }

  @Override public final void setLikeEnabled(boolean enabled) {
    mCheckBoxLike.setChecked(enabled);
  }

  @Override public final void setGroupMessageCommentEnabled(boolean enabled) {
    mCheckBoxCommentGroupMessage.setChecked(enabled);
  }

  @Override public final void setBlogCommentEnabled(boolean enabled) {
    mCheckBoxCommentBlog.setChecked(enabled);
  }

  @Override public final void setGroupCommentEnabled(boolean enabled) {
    mCheckBoxCommentGroupComment.setChecked(enabled);
  }

  @Override public final void setBlogCommentCommentEnabled(boolean enabled) {
    mCheckBoxCommentBlogComment.setChecked(enabled);
  }

  @Override public final void setPrivateMessageEnabled(boolean enabled) {
    mCheckBoxPrivateMessage.setChecked(enabled);
  }

  @Override public final void setNewGroupMessageEnabled(boolean enabled) {
    mCheckBoxNewGroupMessage.setChecked(enabled);
  }

  @Override public final void setFollowerEnabled(boolean enabled) {
    mCheckBoxFollower.setChecked(enabled);
  }

  @Override public final void setProfileMessageEnabled(boolean enabled) {
    mCheckBoxProfileMessage.setChecked(enabled);
  }

  @Override public final void setAchievementEnabled(boolean enabled) {
    mCheckBoxAchievement.setChecked(enabled);
  }

  @Override public final void showLoader() {
    mLoader.setVisibility(View.VISIBLE);
  }

  @Override public final void hideLoader() {
    mLoader.setVisibility(View.GONE);
  }

  @Override public final void showVibrateSwitch() {
    mVibrateSwitch.setVisibility(View.VISIBLE);
  }

  @Override public final void hideVibrateSwitch() {
    mVibrateSwitch.setVisibility(View.GONE);
  }

  @Override public final void showPushCheckBoxes() {
    mPushCheckBoxes.setVisibility(View.VISIBLE);
  }

  @Override public final void hidePushCheckBoxes() {
    mPushCheckBoxes.setVisibility(View.GONE);
  }

  @Override public final void showNoConnection() {
    mNoConnection.setVisibility(View.VISIBLE);
  }

  @Override public final void hideNoConnection() {
    mNoConnection.setVisibility(View.GONE);
  }

  @Override public final void setReminderValue(String time) {
    mReminderWorkout.setText(time);
  }

  /**
   * Stores the time under the keys that onResume and onClickedReminder read, so the label and the
   * next picker show it. It then reschedules the reminder at that time.
   */
  @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    Virtuagym.prefs.setInt("usersettings.reminder.workout.hourofday", hourOfDay);
    Virtuagym.prefs.setInt("usersettings.reminder.workout.minute", minute);
    Context applicationContext = FacebookSdk.getApplicationContext();
    // For example, 7 and 30 shows as 7:30 on a 24-hour device and 7:30am otherwise.
    String time = NotificationSettingsPresenter.formatTime(hourOfDay, minute, DateFormat.is24HourFormat(applicationContext));
    presenter.view.setReminderValue(time);
    AlarmScheduler.scheduleWorkoutReminder(applicationContext);
  }

  @Override public final void hideScheduleSection() {
    mScheduleHeader.setVisibility(View.GONE);
    mCheckBoxScheduleEvent.setVisibility(View.GONE);
  }

  @Override public final void showNotificationsDisabled() {
    mNotificationsDisabledText.setVisibility(View.VISIBLE);
  }

  @Override public final void hideNotificationsDisabled() {
    mNotificationsDisabledText.setVisibility(View.GONE);
  }

  /**
   * Opens the picker at the stored time, or 9:00 when nothing is stored.
   */
  @OnClick(2131297137) protected void onClickedReminder() {
    int hourOfDay = Virtuagym.prefs.getIntOrInit("usersettings.reminder.workout.hourofday", 9);
    int minute = Virtuagym.prefs.getIntOrInit("usersettings.reminder.workout.minute", 0);
    presenter.view.showTimePicker(hourOfDay, minute);
  }

  /**
   * The picker gets its initial time through fields that are set before show. Its listener and
   * context are the activity it is attached to.
   */
  @Override public final void showTimePicker(int hourOfDay, int minute) {
    TimePickerFragment fragment = new TimePickerFragment();
    fragment.hour = hourOfDay;
    fragment.minute = minute;
    fragment.listener = this;
    fragment.context = this;
    fragment.show(getSupportFragmentManager(), "timePicker");
  }

  @Override public final void showContent() {
    mScrollView.setVisibility(View.VISIBLE);
  }

  @Override public final void hideContent() {
    mScrollView.setVisibility(View.GONE);
  }

  @Override public final void setTranslucentStatusBar(boolean translucent) {
    if (translucent) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  /**
   * Formats the time the same way as onTimeSet but only updates the label; nothing is stored or
   * scheduled.
   */
  @Override public final void setReminderTime(int hour, int minute) {
    setReminderValue(NotificationSettingsPresenter.formatTime(hour, minute, DateFormat.is24HourFormat(this)));
  }

  @Override public final void finishScreen() {
    finish();
  }

  @Override public final void showError() {
    Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
  }

  @Override public final void showSocialSection() {
    setSocialSectionVisibility(View.VISIBLE);
  }

  @Override public final void hideSocialSection() {
    setSocialSectionVisibility(View.GONE);
  }

  /**
   * The social header and all ten social checkboxes share one visibility; the schedule checkbox is
   * handled separately by hideScheduleSection.
   */
  private void setSocialSectionVisibility(int visibility) {
    mSocialHeader.setVisibility(visibility);
    mCheckBoxLike.setVisibility(visibility);
    mCheckBoxCommentGroupComment.setVisibility(visibility);
    mCheckBoxCommentBlog.setVisibility(visibility);
    mCheckBoxCommentGroupMessage.setVisibility(visibility);
    mCheckBoxCommentBlogComment.setVisibility(visibility);
    mCheckBoxPrivateMessage.setVisibility(visibility);
    mCheckBoxNewGroupMessage.setVisibility(visibility);
    mCheckBoxFollower.setVisibility(visibility);
    mCheckBoxProfileMessage.setVisibility(visibility);
    mCheckBoxAchievement.setVisibility(visibility);
  }

  @Override public final void showRemindersSection() {
    setRemindersSectionVisibility(View.VISIBLE);
  }

  @Override public final void hideRemindersSection() {
    setRemindersSectionVisibility(View.GONE);
  }

  /**
   * The header, the checkbox and the time label are always shown or hidden together.
   */
  private void setRemindersSectionVisibility(int visibility) {
    mRemindersHeader.setVisibility(visibility);
    mRemindersWorkoutCheckbox.setVisibility(visibility);
    mReminderWorkout.setVisibility(visibility);
  }

  /**
   * The dialog reads the fields that showTimePicker sets; listener and context are set again on
   * each attach, as after a recreation. The result goes to onTimeSet on the activity.
   */
  public static final class TimePickerFragment extends DialogFragment {
    int hour;
    int minute;

    TimePickerDialog.OnTimeSetListener listener;

    Context context;

    @Override public void onAttach(Context context) {
      super.onAttach(context);
      this.context = context;
      // The cast requires the host to implement OnTimeSetListener. This activity does, so a picked
      // time reaches its onTimeSet.
      listener = (TimePickerDialog.OnTimeSetListener) context;
    }

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // Uses the host activity's 12/24-hour setting, the same one used when the chosen time is
      // formatted for the label.
      return new TimePickerDialog(context, listener, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }
  }
}
