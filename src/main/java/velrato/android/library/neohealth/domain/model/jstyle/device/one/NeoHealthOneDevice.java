/*
 * Describes the NEO One tracker to the app: its drawable and string resources, the stored MAC
 * address, device name, daily target and last-sync time, all read from BaseApplication.prefs under
 * "device.neo_health_one.*" keys. isValid decides whether the device is offered at all. getNames
 * and getLastSync serve SessionCheck; the last-sync value is written by NeoHealthOneService when a
 * sync stops.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import android.content.pm.PackageManager;
import android.os.Build;

import javax.inject.Inject;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.session.SessionCheck;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.neohealth.R;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

public final class NeoHealthOneDevice extends NeoHealthDevice
        implements SessionCheck.NameProvider, SessionCheck.LastSyncProvider {

    /**
     * Used here only to resolve the buy URL string.
     */
    @Inject public ResourceProvider bluetoothContext;
    @Inject public PackageManager packageManager;
    @Inject public ClubFeatureToggles club;
    @Inject public UserProfile settings;

    /**
     * These five keys are what getNames returns, in this order.
     */
    public static final String ACTUAL_STEPS = "steps";
    public static final String ACTUAL_DISTANCE = "steps_distance";
    public static final String ACTUAL_CALORIES = "steps_kcal";
    public static final String ACTUAL_ACTIVE_HOURS = "hours_active";
    public static final String ACTUAL_SLEEP_HOURS = "hours_sleep";

    @Override public final String[] getNames() {
        return new String[]{ACTUAL_STEPS, ACTUAL_DISTANCE, ACTUAL_CALORIES, ACTUAL_ACTIVE_HOURS, ACTUAL_SLEEP_HOURS};
    }

    @Override public final DateTime getLastSync() {
        return DateTime.ofMillis(BaseApplication.prefs.getLong("device.neo_health_one.last_sync"));
    }

    @Override public final int getThumbnailResId() {
        return R.drawable.neo_health_one_thumb;
    }

    @Override public final int getNameResId() {
        return R.string.neo_health_one_name;
    }

    @Override public final int getSubtitleResId() {
        return R.string.neo_health_one_subtitle;
    }

    @Override public final String getMacAddress() {
        // Null when no device has been paired. The same key is read by
        // NeoHealthOneIntentDelegate.getSavedMacAddress.
        return BaseApplication.prefs.getString("device.neo_health_one.mac_address", null);
    }

    @Override public final String getNamePattern() {
        // Matches names starting with "NH-" or "NEO-" only when "GO" does not follow. For example,
        // "NEO-1A2B" matches, while "NEO-GO12" and "NH-GO" do not, which keeps GO devices out of
        // this type.
        return "^(NH-(?!GO)|NEO-(?!GO)).*";
    }

    @Override public final String getBuyUrl() {
        return bluetoothContext.getString(R.string.neo_health_one_buy_url);
    }

    @Override public final boolean isValid() {
        // Requires API 18 or later, BLE hardware and a logged-in user. For a user with a primary
        // club, the club's feature flag decides; a user without one always gets the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && BaseApplication.prefs.isAuthenticated()) {

            if (BaseApplication.prefs.hasPrimaryClub()) {
                return BaseApplication.prefs.getBoolean("feature.enable_neo_health_one");
            } else {
                return true;
            }
        }
        return false;
    }

    @Override public final NeoHealthDeviceType getDeviceType() {
        return NeoHealthDeviceType.ONE;
    }

    public static String getDeviceName() {
        return BaseApplication.prefs.getString("device.neo_health_one.name", getDefaultName());
    }

    public static String getDefaultName() {
        // Produces "NEO-Unknown", which getDeviceName returns when no name is stored.
        return String.format("%s%s", "NEO-", "Unknown");
    }

    public static String getShortName() {
        String name = getDeviceName();
        // Removes every "NH-", "NH ", "NEO-" and "NEO " occurrence, not just a leading one. For
        // example, "NEO-1A2B" becomes "1A2B", and the default name becomes "Unknown".
        String shortName = name.replaceAll("((NH(-| ))|(NEO(-| )))", "");
        // A result longer than 10 characters is replaced by an empty string rather than cut short.
        if (shortName.length() > 10) {
            return "";
        } else {
            return shortName;
        }
    }

    public static int getDailyTarget() {
        // 10000 is used when no target is stored under this key.
        return BaseApplication.prefs.getIntOrInit("device.neo_health_one.daily_target", 10000);
    }
}
