/*
 * Schedules the workout reminder with the setting on, then fires its alarm by hand twice. The
 * first time no activity exists, so no notification may appear, and the alarm must be set again
 * for a later time. After an activity dated today is saved, the second firing must post one
 * notification whose tap opens the home screen.
 */
package velrato.android.virtuagym.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest.activity;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The daily workout reminder: when its alarm goes off it is set again for the next day, and a
 * notification that opens the home screen is shown only when an activity is still to do today.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutReminderTest {

    /**
     * Robolectric never fires alarms itself. The next alarm is taken off the shadow's list, and
     * the intent its PendingIntent wraps is handed straight to the receiver.
     */
    private static void fire(Context context, AlarmManager alarms) {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(context, intent);
    }

    @Test
    public void theReminderComesAgainDailyAndNotifiesOnlyWhenSomethingIsLeftToDo() {
        Context context = RuntimeEnvironment.getApplication();
        // The reminder is enabled before scheduling, since the test expects an alarm to be set.
        BaseApplication.prefs.setBoolean("usersettings.reminder.workout.enabled", true);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmScheduler.scheduleWorkoutReminder(context);

        fire(context, alarms);
        assertEquals(0, shadowOf(notifications).size());
        // The alarm fired above was removed by getNextScheduledAlarm, so peek sees the one the
        // receiver set again; only "later than now" is checked, not the exact day.
        long next = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime;
        assertTrue(next > System.currentTimeMillis());

        // The activity belongs to the stored user id, with 0 as the default if none is set, and is
        // dated now; toBlocking waits until it is saved.
        ActivityInstanceWriter.save(activity(7L, BaseApplication.prefs.getIntOrInit("profile.userid", 0), 1, DateTime.now(), false))
                .toBlocking().value();
        // This fires the alarm the receiver set again on the first run.
        fire(context, alarms);
        assertEquals(1, shadowOf(notifications).size());
        // The content intent holds a stack of intents; the last one is the screen that opens on
        // top.
        Intent[] stack = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntents();
        Intent open = stack[stack.length - 1];
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
    }
}
