/*
 * Exercises UserPreferences over a real Robolectric SharedPreferences file, reading the raw file
 * next to the wrapper to see what is actually stored. The tests cover encryption of string values
 * when a key is given, removal of keys by prefix, and how stored credentials decide whether the
 * user counts as authenticated.
 */
package velrato.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {

    /**
     * Raw handle on the same file the wrappers write, used to inspect stored values without going
     * through decryption.
     */
    private final SharedPreferences shared = RuntimeEnvironment.getApplication()
            .getSharedPreferences("user_prefs_test", Context.MODE_PRIVATE);

    @Test
    public void encryptedStringsAreStoredEncryptedAndReadBack() {
        UserPreferences prefs = new UserPreferences(shared, "secret-key");
        prefs.setEncryptedString("profile.password", "p4ss word");

        String stored = shared.getString("profile.password", null);
        // The raw value differs from the input, so it was transformed with the key before storage,
        // while the getter with that key restores it.
        assertNotEquals("p4ss word", stored);
        assertEquals("p4ss word", prefs.getEncryptedString("profile.password"));
        // without a key the value is kept as it is
        UserPreferences plain = new UserPreferences(shared, null);
        plain.setEncryptedString("profile.email", "a@b.example");
        assertEquals("a@b.example", shared.getString("profile.email", null));
    }

    @Test
    public void removePrefixedKeysKeepsOtherKeys() {
        UserPreferences prefs = new UserPreferences(shared, null);
        prefs.setString("dev.usetest", "x");
        prefs.setLong("dev.act_as_user_id", 4L);
        prefs.setString("developer", "kept");

        // The match is on the literal prefix with its dot, which is why "developer" is kept.
        prefs.removePrefixedKeys("dev.");

        assertFalse(prefs.hasKey("dev.usetest"));
        assertFalse(prefs.hasKey("dev.act_as_user_id"));
        assertTrue(prefs.hasKey("developer"));
    }

    @Test
    public void storedCredentialsWithoutAuthTypeCountAsBasicAuth() {
        UserPreferences prefs = new UserPreferences(shared, null);
        assertFalse(prefs.isAuthenticated());

        // Written straight to the file with the auth type removed, so the wrapper must infer it
        // from the email and password keys alone.
        shared.edit().remove("profile.authtype").putString("profile.email", "e").putString("profile.password", "p").commit();
        assertTrue(prefs.isAuthenticated());
        assertEquals("authtype.basicauth", prefs.getAuthType());
    }
}
