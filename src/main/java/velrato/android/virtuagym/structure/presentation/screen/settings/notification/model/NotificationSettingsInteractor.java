/*
 * Holds the user settings fetched for the notification screen, applies checkbox changes to them,
 * and turns the workout reminder alarm on or off. The activity's onResume stores the fetched
 * object in settings, and onPause sends that same object through updateUserSettings, so changes
 * made in between through setNotificationSetting are the ones that get saved. isLoggedIn reads the
 * stored device registration. setWorkoutReminderEnabled writes the reminder preference and then
 * schedules or cancels the alarm.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.api.usersettings.fetch.UserSettingsFetcher;
import velrato.android.common.structure.domain.model.usersettings.UserSettings;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.reminder.AlarmReceiver;
import velrato.android.virtuagym.reminder.AlarmScheduler;
import velrato.android.virtuagym.structure.domain.apimapping.StringPair;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;

public final class NotificationSettingsInteractor {

  @Inject public UserSettingsFetcher userSettingsRepository;
  @Inject public DeviceRegistrationHelper sessionManager;
  /**
   * Null until a fetch in the activity's onResume has run its map step; after that it is the same
   * object that the checkbox handlers write into.
   */
  public UserSettings settings;

  public NotificationSettingsInteractor() {
  }

  public static boolean isLoggedIn() {
    StringPair stringPair = DeviceRegistrationHelper.loadRegistration();
    // True when either part of the stored registration is set, and false only when both are null.
    return stringPair.title != null || stringPair.body != null;
  }

  /**
   * Until a fetch has stored settings the field is null, and a change (such as a checkbox state
   * restored after a recreation) is dropped: the fetch sets the checkboxes again.
   */
  public final void setNotificationSetting(UserSettings.SettingKey settingKey, boolean checked) {
    if (settings != null) {
      settings.values.put(settingKey, checked);
    }
  }

  public static void setWorkoutReminderEnabled(boolean enabled) {
    // Same key that the activity reads in onCreate to set the reminder checkbox, so the box
    // matches this value on the next start.
    Virtuagym.prefs.setBoolean("usersettings.reminder.workout.enabled", enabled);
    Context ctx = BaseApplication.instance.getApplicationContext();
    if (enabled) {
      AlarmScheduler.scheduleWorkoutReminder(ctx);
    } else {
      AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
      // With FLAG_NO_CREATE the lookup returns null instead of creating an intent when no matching
      // reminder exists, so nothing is created only to be cancelled.
      PendingIntent pi = AlarmScheduler.getReminderPendingIntent(ctx, AlarmReceiver.class,
          PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_CANCEL_CURRENT);
      if (pi != null) {
        mgr.cancel(pi);
      }
      Crashlytics.log("cancelWorkoutReminder: reminder for workouts cancelled");
    }
  }
}
