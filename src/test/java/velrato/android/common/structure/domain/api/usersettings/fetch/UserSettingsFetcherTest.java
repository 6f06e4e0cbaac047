/*
 * Sends every notification switch through UserSettingsFetcher for the primary club stored in
 * preferences, then fetches the settings and expects the same map back.
 */
package velrato.android.common.structure.domain.api.usersettings.fetch;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.model.usersettings.UserSettings;
import velrato.android.common.structure.domain.model.usersettings.UserSettingsBuilder;

/** The notification settings: each push switch the user turns is sent for the primary club and read back as set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UserSettingsFetcherTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void everyPushSwitchIsSentAndReadBackForThePrimaryClub() {
        api.signUp("ann@mail.example", "secret");
        // The club id is stored as the primary club, the club the settings belong to.
        BaseApplication.prefs.setLong("profile.primary_club", api.server.addClub("{\"name\":\"Gym One\"}"));
        UserSettingsFetcher fetcher = new UserSettingsFetcher();
        fetcher.service = api.apiCall;

        UserSettingsBuilder changed = new UserSettingsBuilder();
        boolean on = false;
        // The values alternate true, false, true…, so a switch read back at its default would
        // break the equality below.
        for (UserSettings.SettingKey key : UserSettings.SettingKey.values()) {
            changed.put(key, on = !on);
        }
        fetcher.updateUserSettings(new UserSettings(changed.settings)).toBlocking().value();

        UserSettings read = fetcher.fetchUserSettings().toBlocking().value();
        // Equal maps mean every key came back with the value that was sent.
        assertEquals(changed.settings, read.values);
    }
}
