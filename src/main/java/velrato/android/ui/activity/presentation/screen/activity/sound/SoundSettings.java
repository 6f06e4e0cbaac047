/*
 * Reads three sound toggles (countdown, progress and motivation) from user preferences. Each
 * toggle has its own key and passes a boolean resource as the default. resourceRetriever must be
 * assigned before any call.
 */
package velrato.android.ui.activity.presentation.screen.activity.sound;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.ui.activity.R;

public final class SoundSettings {

    public ResourceProvider resourceRetriever;

    public final boolean isCountdownEnabled() {
        UserPreferences prefs = BaseApplication.prefs;
        String str = "sound.countdown";
        int i = R.bool.setting_play_countdown;
        ResourceProvider resourceProvider = this.resourceRetriever;
        // The resource default is read on every call, even when a stored value already exists.
        return prefs.getBooleanOrInit(str, resourceProvider.getBoolean(i));
    }

    public final boolean isProgressEnabled() {
        UserPreferences prefs = BaseApplication.prefs;
        String str = "sound.progress";
        int i = R.bool.setting_play_progress;
        ResourceProvider resourceProvider = this.resourceRetriever;
        // Each key must stay paired with its own resource id, or a missing preference would get
        // another setting's default.
        return prefs.getBooleanOrInit(str, resourceProvider.getBoolean(i));
    }

    public final boolean isMotivationEnabled() {
        UserPreferences prefs = BaseApplication.prefs;
        String str = "sound.motivation";
        int i = R.bool.setting_play_motivation;
        ResourceProvider resourceProvider = this.resourceRetriever;
        return prefs.getBooleanOrInit(str, resourceProvider.getBoolean(i));
    }
}
