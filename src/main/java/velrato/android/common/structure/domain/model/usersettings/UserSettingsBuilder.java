package velrato.android.common.structure.domain.model.usersettings;

import java.util.EnumMap;
import java.util.Map;

/**
 * Collects the values of a UserSettings, one put per key.
 */
public final class UserSettingsBuilder {

    public final Map<UserSettings.SettingKey, Boolean> settings = new EnumMap<>(UserSettings.SettingKey.class);

    public final UserSettingsBuilder put(UserSettings.SettingKey key, Boolean value) {
        settings.put(key, value);
        return this;
    }
}
