/*
 * Describes the Pulse heart-rate device: when it may be offered, its stored MAC address, its
 * display resources and its purchase link. Settings come from BaseApplication.prefs, while
 * packageManager and navigator are assigned from outside and must be set before isValid and
 * getBuyUrl are called.
 */
package velrato.android.library.neohealth.domain.model.pulse;

import android.content.pm.PackageManager;
import android.os.Build;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.neohealth.R;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice.NeoHealthDeviceType;

public final class PulseScale extends NeoHealthDevice {

    @Override
    public final NeoHealthDeviceType getDeviceType() {
        return NeoHealthDeviceType.PULSE;
    }

    @Override
    public final boolean isValid() {
        // Example: on API 18 with Bluetooth LE and an authenticated user whose primary club has
        // the pulse flag false, the result is false. With no primary club it is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                if (BaseApplication.prefs.isAuthenticated()) {
                    // With a primary club, the club's pulse flag decides. Without one the device
                    // is offered.
                    if (BaseApplication.prefs.hasPrimaryClub()) {
                        return BaseApplication.prefs.getBoolean("feature.enable_neo_health_pulse");
                    }

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final String getNamePattern() {
        // A regular expression that accepts any name starting with PULSE, such as PULSE-01.
        return "^(PULSE).*";
    }

    @Override
    public final String getMacAddress() {
        // Null when no address has been stored. PulseHeartRateController passes this value
        // straight into its connection info.
        return BaseApplication.prefs.getString("device.neo_health_pulse.mac_address", null);
    }

    @Override
    public final int getNameResId() {
        return R.string.neo_health_pulse_name;
    }

    @Override
    public final int getThumbnailResId() {
        return R.drawable.neo_health_pulse_thumb;
    }

    @Override
    public final int getSubtitleResId() {
        return R.string.neo_health_pulse_subtitle;
    }

    @Override
    public final String getBuyUrl() {
        return navigator.getString(R.string.neo_health_pulse_buy_url);
    }

    public PackageManager packageManager;
    public ClubFeatureToggles clubSettings;
    public ResourceProvider navigator;
    public UserProfile userSession;
}
