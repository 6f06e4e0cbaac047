package velrato.android.virtuagym.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Holds static helpers only.
 */
public final class AlarmScheduler {

    /**
     * Schedule the workout reminder alarm, using Android's AlarmManager, at the configured
     * time of day (in HOUR_OF_DAY and MINUTES).
     */
    public static void scheduleWorkoutReminder(Context context) {
        // When the setting is off, nothing is scheduled here and an alarm set earlier is not
        // cancelled.
        if (BaseApplication.prefs.getBooleanOrInit("usersettings.reminder.workout.enabled", context.getResources().getBoolean(R.bool.setting_reminder_enabled))) {
            // The default reminder time is 09:00.
            int hourofday = BaseApplication.prefs.getIntOrInit("usersettings.reminder.workout.hourofday", 9);
            int minute = BaseApplication.prefs.getIntOrInit("usersettings.reminder.workout.minute", 0);

            Calendar workoutCalender = Calendar.getInstance();
            workoutCalender.set(Calendar.HOUR_OF_DAY, hourofday);
            workoutCalender.set(Calendar.MINUTE, minute);
            workoutCalender.set(Calendar.SECOND, 0);
            workoutCalender.set(Calendar.MILLISECOND, 0);

            // A time strictly before now moves to the next day. With 09:00 set and the clock at
            // 10:30, the alarm is tomorrow at 09:00. Adding to DATE also rolls over month and
            // year.
            if (workoutCalender.before(Calendar.getInstance())) {
                workoutCalender.add(Calendar.DATE, 1);
            }

            // This is a one-shot wall-clock alarm. AlarmReceiver calls this method again when it
            // fires, which keeps the cycle daily.
            long wakeupTime = workoutCalender.getTimeInMillis();

            // Schedule the alarm, using Android's standard AlarmManager
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Do set a new one. This also replaces the previous one, because we always make sure to use the same intent
            alarmManager.set(AlarmManager.RTC_WAKEUP, wakeupTime, getReminderPendingIntent(context, AlarmReceiver.class, PendingIntent.FLAG_CANCEL_CURRENT));

            Crashlytics.log("scheduleWorkoutReminder: " + "Workout reminder set @" + new Date(wakeupTime));
        }
    }

    /**
     * Creates a PendingIntent for one of the reminder notifications.
     */
    public static PendingIntent getReminderPendingIntent(Context context, @SuppressWarnings("SameParameterValue") Class cls, @SuppressWarnings("SameParameterValue") int flags) {
        // PendingIntent matching ignores extras. The same component and request code therefore
        // find the earlier intent, and FLAG_CANCEL_CURRENT replaces it.
        Intent i = new Intent(context, cls);

        // Set alarm type via extra
        i.putExtra("mobidapt.android.commmon.alarmutils.alarm_type", 192671);
        // The request code and the alarm type extra are both 192671. AlarmReceiver checks the
        // extra, not the request code.
        return PendingIntent.getBroadcast(context, 192671, i, flags);
    }
}
