/*
 * Describes the Onyx scale: whether it can be offered on this phone, its display resources, its
 * stored MAC address and last sync time, and the daily activity level the user picked.
 * Device-specific values live in BaseApplication.prefs under keys that start with
 * device.neo_health_onyx. The packageManager and navigator fields are assigned from outside and
 * must be set before isValid and getBuyUrl are called.
 */
package velrato.android.library.neohealth.domain.model.onyx;

import android.content.pm.PackageManager;
import android.os.Build;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.session.SessionCheck;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.neohealth.R;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice.NeoHealthDeviceType;

public final class NeoHealthChecker extends NeoHealthDevice implements SessionCheck.NameProvider, SessionCheck.LastSyncProvider {

    @Override
    public final NeoHealthDeviceType getDeviceType() {
        return NeoHealthDeviceType.ONYX;
    }

    @Override
    public final boolean isValid() {
        // The Bluetooth LE APIs need API level 18 (JELLY_BEAN_MR2), so older versions and phones
        // without the Bluetooth LE feature report false. Unlike PulseScale, no authentication is
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                // With a primary club, the club's onyx flag alone decides. Without one the device
                // is offered.
                if (BaseApplication.prefs.hasPrimaryClub()) {
                    return BaseApplication.prefs.getBoolean("feature.enable_neo_health_onyx");
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final String getNamePattern() {
        return "Onyx Scale";
    }

    @Override
    public final String[] getNames() {
        // A new array is built on each call, so a caller that changes it affects no one else.
        return new String[]{
                "weight",
                "bmi",
                "fat",
                "fat_free_mass",
                "fat_mass",
                "visceral",
                "muscle_perc",
                "musclemass",
                "metabolicrate",
                "bonemass_percent",
                "bonemass",
                "bodywater"
        };
    }

    public final static String DAILY_ACTIVITY_LEVEL_KEY = "device.neo_health_onyx.daily_target";

    public static ActivityLevel getDailyActivityLevel() {
        // 1 is the fallback id, which fromId resolves to LEVEL_TWO.
        final int id = BaseApplication.prefs.getIntOrInit(NeoHealthChecker.DAILY_ACTIVITY_LEVEL_KEY, 1);
        ActivityLevel activityLevel = ActivityLevel.fromId(id);

        // A stored id that matches no level, such as 5, is replaced by LEVEL_TWO and written back,
        // so later reads find a valid id.
        if (activityLevel == null) {
            activityLevel = ActivityLevel.LEVEL_TWO;
            setDailyActivityLevel(activityLevel);
        }

        return activityLevel;
    }

    public static void setDailyActivityLevel(final ActivityLevel value) {
        BaseApplication.prefs.setInt(NeoHealthChecker.DAILY_ACTIVITY_LEVEL_KEY, value.getId());
    }

    /**
     * The key getLastSync reads the last sync time from, in milliseconds. This class only reads
     * it.
     */
    public final static String ONYX_LAST_SYNC_KEY = "device.neo_health_onyx.last_sync";

    @Override
    public final DateTime getLastSync() {
        final long timestamp = BaseApplication.prefs.getLong(ONYX_LAST_SYNC_KEY);
        return DateTime.ofMillis(timestamp);
    }

    @Override
    public final String getMacAddress() {
        // Returns null when no address has been stored.
        return BaseApplication.prefs.getString("device.neo_health_onyx.mac_address", null);
    }

    @Override
    public final int getNameResId() {
        return R.string.neo_health_onyx_name;
    }

    @Override
    public final int getThumbnailResId() {
        return R.drawable.neo_health_onyx_thumb;
    }

    @Override
    public final int getSubtitleResId() {
        return R.string.neo_health_onyx_subtitle;
    }

    @Override
    public final String getBuyUrl() {
        // Reads the link through navigator, which must be assigned first.
        return navigator.getString(R.string.neo_health_onyx_buy_url);
    }

    public PackageManager packageManager;
    public ResourceProvider navigator;
    public UserProfile userSettings;
    public ClubFeatureToggles clubSettings;
}
