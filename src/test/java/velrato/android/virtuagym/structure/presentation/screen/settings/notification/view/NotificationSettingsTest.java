/*
 * Drives NotificationSettingsActivity against the fake server of ServerRule, with io work run in
 * place by InPlaceSchedulers. Each test signs a member up, opens the screen through createIntent
 * and idles the main looper until the settings have loaded. Changes are made on the views, and the
 * activity is paused before the account is checked. A separate UserSettingsFetcher then reads the
 * account back to see what arrived. Reminder times live in the prefs keys
 * usersettings.reminder.workout.hourofday and minute, and alarms are read from the shadow of the
 * system AlarmManager.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.api.usersettings.fetch.UserSettingsFetcher;
import velrato.android.common.structure.domain.model.usersettings.UserSettings;
import velrato.android.virtuagym.InPlaceSchedulers;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.apimapping.StringPair;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;

/**
 * The notification settings: a push type switched off is sent to the account when the screen is
 * left; the workout reminder switch sets or cancels the daily alarm at the chosen time. Opened for
 * the first time, they show push on for a device registered for push, and the account's push types.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Rule
    public final InPlaceSchedulers schedulers = new InPlaceSchedulers();

    /**
     * Idles the main looper ten times, so that work posted during one pass, such as a server reply
     * handed to the main thread, still runs before the test reads the views.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theFirstOpenShowsPushOnAndTheAccountsPushTypes() throws Exception {
        Start.AppHarness.startProviders();
        api.signUp("ann@mail.example", "secret");
        // The push token Firebase gave the app (FcmInstanceIdService keeps it so).
        DeviceRegistrationHelper.saveRegistration(new StringPair("token-1", null));
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class,
                NotificationSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();

        // Push shows on because a registration token was saved before the screen opened; like and
        // follower come checked from the newly signed-up account.
        assertTrue(((CompoundButton) screen.findViewById(R.id.notifications_switch)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.checkbox_like)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.checkbox_social_follower)).isChecked());
    }

    @Test
    public void aPushTypeSwitchedOffIsSentAndTheReminderSwitchSetsTheAlarm() {
        api.signUp("ann@mail.example", "secret");
        BaseApplication.prefs.setLong("profile.primary_club", api.server.addClub("{\"name\":\"Gym One\"}"));
        // The reminder is stored as 7:30 before the screen opens, so the alarm set later must
        // carry that time.
        BaseApplication.prefs.setInt("usersettings.reminder.workout.hourofday", 7);
        BaseApplication.prefs.setInt("usersettings.reminder.workout.minute", 30);
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class,
                NotificationSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        NotificationSettingsActivity screen = controller.get();
        idle();

        ((CheckBox) screen.findViewById(R.id.checkbox_like)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.checkbox_like)).setChecked(false);
        // The like box was switched on and then off just above, so an off change happens whatever
        // state the screen loaded.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ((CheckBox) screen.findViewById(R.id.settings_checkbox_reminder_workout)).setChecked(false);
        // With the workout reminder unchecked, no alarm is left scheduled.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        ((CheckBox) screen.findViewById(R.id.settings_checkbox_reminder_workout)).setChecked(true);
        // The alarm's trigger time, read in the local calendar, must fall at the 7:30 stored in
        // prefs.
        Calendar wakeUp = Calendar.getInstance();
        wakeUp.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        assertEquals(7, wakeUp.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, wakeUp.get(Calendar.MINUTE));

        // The screen is left here; idling lets the request that saves the changed settings finish.
        controller.pause();
        idle();
        // A separate fetcher reads the account through the rule's api client, so the check sees
        // what the server holds, not the screen's state.
        UserSettingsFetcher fetcher = new UserSettingsFetcher();
        fetcher.service = api.apiCall;
        UserSettings sent = fetcher.fetchUserSettings().toBlocking().value();
        assertNotNull(sent);
        // Compared with Boolean.FALSE, so the like setting must be present in the account and off.
        assertEquals(Boolean.FALSE, sent.get(UserSettings.SettingKey.PUSH_SOCIAL_LIKES));
    }

    @Test
    public void theGroupMessageAndGroupCommentSettingsKeepTheirOwnValues() {
        api.signUp("ann@mail.example", "secret");
        UserSettingsFetcher fetcher = new UserSettingsFetcher();
        fetcher.service = api.apiCall;
        UserSettings settings = fetcher.fetchUserSettings().toBlocking().value();
        // The comment-after-group-message setting is turned off on the server before the screen
        // ever loads it.
        settings.values.put(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG, false);
        fetcher.updateUserSettings(settings).toBlocking().value();
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class,
                NotificationSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        idle();

        // The two group settings are separate boxes: only the one backed by the changed key shows
        // unchecked.
        assertFalse(((CheckBox) controller.get().findViewById(R.id.checkbox_social_comments_group_messages)).isChecked());
        assertTrue(((CheckBox) controller.get().findViewById(R.id.checkbox_social_comments_group_messages_comment)).isChecked());
        // Leaving the screen saves again, and the account must still hold false for that key
        // afterwards.
        controller.pause();
        idle();
        assertEquals(Boolean.FALSE, fetcher.fetchUserSettings().toBlocking().value().get(UserSettings.SettingKey.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG));
    }

    @Test
    public void aReminderTimePickedAfterTheScreenTurnedIsShownAndKept() {
        api.signUp("ann@mail.example", "secret");
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class,
                NotificationSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        idle();
        // Opens the time picker for the workout reminder.
        controller.get().findViewById(R.id.reminders_workout_holder).performClick();
        idle();
        // Recreating the activity turns the screen with the picker open; the picker used next is
        // whichever dialog is latest after that.
        controller.recreate();
        idle();

        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 6:45 is confirmed in the picker; the label must show it in 12-hour form as 6:45am, and
        // the stored hour must be 6.
        picker.updateTime(6, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("6:45am", ((TextView) controller.get().findViewById(R.id.settings_reminder_workout_value)).getText().toString());
        assertEquals(6, BaseApplication.prefs.getIntOrInit("usersettings.reminder.workout.hourofday", 9));
    }
}
