/*
 * Turns a UserSettings values map into a JSON object with one boolean entry per setting, each
 * keyed by that setting key's toString.
 */
package velrato.android.common.structure.domain.api.usersettings.requestbody;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.model.usersettings.UserSettings;

public final class UserSettingsJson extends JSONObject {

    public UserSettingsJson(UserSettings settings) {
        // Null settings leave an empty object.
        if (settings == null) {
            return;
        }

        try {
            for (Map.Entry<UserSettings.SettingKey, Boolean> entry : settings.values.entrySet()) {
                // Settings with a null value are left out rather than written as null.
                if (entry.getValue() != null) {
                    put(entry.getKey().toString(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            // A failure stops the loop, and the entries put before it stay in the object.
            CrashReporter.logException(new Throwable(e.getCause()));
        }
    }
}
