/*
 * Checks the developer settings screen in a developer build: typing a server id and checking the
 * test-server box makes BaseApplication report a local host whose port is that id, and unchecking
 * the box brings back the host read before the screen opened.
 */
package velrato.android.virtuagym.structure.presentation.screen.devsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.virtuagym.pro.freezlab.R;

/** In a developer build the developer settings point the app at the test server with the id typed in, and back. */
@RunWith(RobolectricTestRunner.class)
public class DevSettingsTest {

    @After
    public void reset() {
        // devBuild is a static flag, so it is cleared after each test and a developer build does
        // not carry over into other tests run in the same process.
        UserPreferences.devBuild = false;
    }

    @Test
    public void theTestServerSettingSwitchesTheApiHost() {
        UserPreferences.devBuild = true;
        // This is read after devBuild is set and before the screen changes anything, so it is the
        // host that unchecking must bring back.
        String live = BaseApplication.instance.getApiHostname();
        DevSettingsActivity screen = Robolectric.buildActivity(DevSettingsActivity.class,
                DevSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        ((EditText) screen.findViewById(R.id.devsettings_server_id)).setText("4567");
        ((CheckBox) screen.findViewById(R.id.devsettings_use_test)).setChecked(true);
        assertEquals("http://127.0.0.1:4567", BaseApplication.instance.getApiHostname());

        ((CheckBox) screen.findViewById(R.id.devsettings_use_test)).setChecked(false);
        assertEquals(live, BaseApplication.instance.getApiHostname());
        assertFalse(live.contains("127.0.0.1"));
    }
}
