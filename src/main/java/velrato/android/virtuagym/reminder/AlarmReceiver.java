package velrato.android.virtuagym.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.crashlytics.android.Crashlytics;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.AppDatabase;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * This receiver only acts on the workout reminder alarm type, and only while the reminder setting
 * is on.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without this extra gets 0. No branch matches 0, so the intent is ignored.
        int alarmType = intent.getIntExtra("mobidapt.android.commmon.alarmutils.alarm_type", 0);

        Crashlytics.log("onReceive: alarmType=" + alarmType);

        // The fallback value comes from the same resource that AlarmScheduler uses. Keep the two
        // in step, or they disagree when the preference was never saved. When the setting is off,
        // nothing is rescheduled, so the daily chain ends here.
        if (Virtuagym.prefs.getBooleanOrInit("usersettings.reminder.workout.enabled", context.getResources().getBoolean(R.bool.setting_reminder_enabled))) {

            // This must equal the extra value put by AlarmScheduler.getReminderPendingIntent.
            // Rescheduling comes before the query so that a failure later on does not stop
            // tomorrow's alarm.
            if (alarmType == 192671) {
                // Workout reminder alarm. First set a new alarm
                AlarmScheduler.scheduleWorkoutReminder(context);

                // Count the number of planned activities for the day
                AppDatabase db = Virtuagym.database;
                DateTime now = DateTime.now();
                // The window runs from midnight to the end of the current day, in milliseconds,
                // inclusive at both ends.
                long dayStart = now.withTime(0, 0, 0).getMillis();
                long dayEnd = now.endOfDay().getMillis();
                SQLiteDatabase sqlDatabase = db.getReadableDatabase();
                // "IS NOT 1" also counts rows whose done column is NULL, which "<> 1" would leave
                // out.
                String query = "SELECT COUNT(1) FROM " + ActivityInstanceTable.getTableName()
                        + " WHERE timestamp>=? AND timestamp<=? AND deleted=0 AND " + ActivityInstanceTable.getDoneColumn() + " IS NOT 1";
                String[] selectionArgs = new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)};
                long activities = TableBuilder.longForQuery(sqlDatabase, query, selectionArgs);

                // When no undeleted, unfinished activity falls on today, no notification is shown.
                if (activities <= 0) {
                    Crashlytics.log("handleActionForReminderNextWorkout: no activities planned!");
                } else {
                    String notificationTitle = context.getString(R.string.notification_reminder_workout, context.getString(R.string.app_name));

                    String msg = context.getString(R.string.notification_reminder_workout_text);

                    // If the user has a primary club, add the club's name to the message
                    if (BaseApplication.prefs.hasPrimaryClub()) {
                        String club_name = BaseApplication.prefs.getString("primary_club.name", (String) null);

                        msg = context.getString(R.string.notification_reminder_workout_text_club, club_name);
                    }

                    // Prepare intent which is triggered if the
                    // notification is selected
                    Intent notificationIntent = new Intent(context, HomeActivity.class);

                    // This ensures that navigating backward from the Activity leads out of
                    // your application to the Home screen.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                    // Adds the back stack for the Intent (but not the Intent itself)
                    stackBuilder.addParentStack(HomeActivity.class);
                    // Adds the Intent that starts the Activity to the top of the stack
                    stackBuilder.addNextIntent(notificationIntent);
                    // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder reuse one
                    // PendingIntent and refresh its extras.
                    PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                    // Create notification to be displayed
                    NotificationCompat.Builder b = new NotificationCompat.Builder(context);

                    b.setSmallIcon(R.drawable.ic_notification)
                            .setAutoCancel(true)
                            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                            .setContentTitle(notificationTitle)
                            .setContentText(msg)
                            .setContentIntent(contentIntent);

                    // The big text repeats msg so a long message can expand, while setContentText
                    // stays the collapsed line.
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(b);
                    // It is posted under the fixed id 192671, so a new reminder replaces one still
                    // showing instead of stacking.
                    Notification notification = bigTextStyle
                            .bigText(msg)
                            .build();

                    // Get a notification manager object
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // Pass the notification object to the notification
                    // manager to alert the user
                    notificationManager.notify(192671, notification);

                }
            }
        }
    }
}
