/*
 * Checks BaseApplication under TestApplication. It confirms that strings and layouts resolve
 * through R and that two resource ids keep fixed numbers. It also checks that getApiHostname
 * switches to a local server only when a developer build has the test-server setting on, and that
 * clearPrimaryClub removes only primary_club keys.
 */
package velrato.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.virtuagym.pro.freezlab.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BaseApplicationTest {

    /**
     * devBuild is a static flag that one test sets, so it is reset here to keep it from leaking
     * into later tests in the same process.
     */
    @After
    public void tearDown() {
        UserPreferences.devBuild = false;
    }

    @Test
    public void appResourcesLoadThroughR() {
        BaseApplication app = BaseApplication.instance;
        assertEquals("API host", app.getString(R.string.core_api_host_label));

        // Inflating with a null parent still returns the layout's root, and findViewById searches
        // that root and its descendants.
        View view = LayoutInflater.from(app).inflate(R.layout.core_host_setting, null);
        TextView label = view.findViewById(R.id.core_host_label);
        assertEquals("API host", label.getText().toString());
        assertTrue(view.findViewById(R.id.core_host_value) instanceof TextView);
    }

    @Test
    public void resourceIdsKeepTheNumbersTheLibraryUses() {
        // library/neohealth/ResourceIds.java reads these by number
        assertEquals(2131755524, R.string.inch);
        // If a resource change shifts the ids that R assigns, these pinned numbers make the test
        // fail.
        assertEquals(2131231312, R.drawable.stars);
        // Reads by the raw number rather than through R, to check that the number still resolves
        // to the inch string.
        assertEquals("inch", RuntimeEnvironment.getApplication().getString(2131755524));
    }

    @Test
    public void apiHostFollowsTheDeveloperTestServerSetting() {
        BaseApplication app = BaseApplication.instance;
        assertEquals("https://api.freezlab.example", app.getApiHostname());

        BaseApplication.prefs.setBoolean("dev.usetest", true);
        BaseApplication.prefs.setString("dev.test_server_id", "8123");
        // the test server only counts in a developer build
        assertEquals("https://api.freezlab.example", app.getApiHostname());
        UserPreferences.devBuild = true;
        assertEquals("http://127.0.0.1:8123", app.getApiHostname());
    }

    @Test
    public void clearPrimaryClubRemovesOnlyTheClubKeys() {
        // Two primary_club keys and one profile key are set. Afterwards only the profile key may
        // remain, so clearing must pick out the club keys rather than wipe every preference.
        BaseApplication.prefs.setString("primary_club.domain", "club.example");
        BaseApplication.prefs.setInt("primary_club.accent_color", 0x112233);
        BaseApplication.prefs.setString("profile.gender", "f");

        BaseApplication.clearPrimaryClub();

        assertFalse(BaseApplication.prefs.hasKey("primary_club.domain"));
        assertFalse(BaseApplication.prefs.hasKey("primary_club.accent_color"));
        assertTrue(BaseApplication.prefs.hasKey("profile.gender"));
    }
}
