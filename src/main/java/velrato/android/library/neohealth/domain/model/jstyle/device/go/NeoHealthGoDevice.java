/*
 * Describes the Go wristband to the rest of the app: its resources, name pattern and metric names,
 * whether it can be offered, and device settings kept in BaseApplication.prefs under fixed keys.
 * Instance methods need the public fields set first (packageManager for isValid, navigator for
 * getBuyUrl), while the static helpers touch only preferences. The MAC address key is shared with
 * NeoHealthGoServiceCommands, and the last sync value is written by NeoHealthGoService when a sync
 * stops.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.content.pm.PackageManager;
import android.os.Build;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.session.SessionCheck;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.neohealth.ResourceIds;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

public final class NeoHealthGoDevice extends NeoHealthDevice implements
        SessionCheck.NameProvider, SessionCheck.LastSyncProvider {

    /**
     * Read only by isValid, and only on API 18 or higher; it must be set before then.
     */
    public PackageManager packageManager;
    public UserProfile accountManager;
    /**
     * Resolves the buy URL string resource in getBuyUrl.
     */
    public ResourceProvider navigator;

    public ClubFeatureToggles clubSettings;

    @Override
    public final int getThumbnailResId() {
        return ResourceIds.DrawableIds.neo_health_go_thumb;
    }

    @Override
    public final int getNameResId() {
        return ResourceIds.StringIds.neo_health_go_name;
    }

    @Override
    public final int getSubtitleResId() {
        return ResourceIds.StringIds.neo_health_go_subtitle;
    }

    @Override
    public final String getMacAddress() {
        // Returns null when no address was stored; NeoHealthGoServiceCommands.getSavedMacAddress
        // reads the same key, so both see the same paired device.
        return BaseApplication.prefs.getString("device.neo_health_go.mac_address", null);
    }

    @Override
    public final String getBuyUrl() {
        return navigator.getString(ResourceIds.StringIds.neo_health_go_buy_url);
    }

    @Override
    public final NeoHealthDeviceType getDeviceType() {
        return NeoHealthDeviceType.GO;
    }

    @Override
    public final String getNamePattern() {
        // A scanned name such as "NH-GO 12AB" matches, while "XNH-GO" does not, because the match
        // must start at position 0.
        return "^(NH-GO).*"; //"^" is a steady sign which represent the beginning of the string
    }

    /**
     * Get the current daily target.
     * @return The current daily target.
     */
    public static int getDailyTarget() {

        // The second argument, 10000, is the fallback handed to getIntOrInit for this key.
        return BaseApplication.prefs.getIntOrInit("device.neo_health_go.daily_target", 10000);
    }

    @Override
    public final boolean isValid() {
        // Valid only when the platform reports Bluetooth LE and the account is not restricted;
        // with a primary club, the club's feature flag must also be set.
        boolean isValid;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {//API 18 or higher support ble
            isValid = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } else {
            isValid = false;
        }

        // Example: BLE present and an authenticated account with a primary club whose flag is
        // false gives false; the same case without a primary club gives true.
        if (isValid && BaseApplication.prefs.isAuthenticated()) {

            // Without a primary club, the flag is never read and the BLE and account checks alone
            // decide.
            if (BaseApplication.prefs.hasPrimaryClub()) {

                isValid = BaseApplication.prefs.getBoolean("feature.enable_neo_health_go");
            }

        } else {
            isValid = false;
        }
        return isValid;
    }

    @Override
    public final String[] getNames() {

        // A new array is built on each call, so a caller can change it without affecting later
        // calls.
        return new String[] {"steps", "steps_distance", "steps_kcal", "hours_active", "hours_sleep"};
    }

    //region Sync Ticker

    public static void setLastSync(DateTime lastSync) {

        // Stored as the DateTime's milliseconds; getLastSync rebuilds it with DateTime.ofMillis,
        // and NeoHealthGoService calls this with the current time when a sync stops.
        BaseApplication.prefs.setLong("device.neo_health_go.last_sync", lastSync.getMillis());
    }

    @Override
    public final DateTime getLastSync() {

        return DateTime.ofMillis(BaseApplication.prefs.getLong("device.neo_health_go.last_sync"));
    }
    //endregion


    //region Whatsapp

    public static void disableWhatsappNotification() {

        BaseApplication.prefs.setBoolean("device.neo_health_goenable.whatsapp.notification", false);
    }

    public static boolean isWhatsappNotificationEnabled() {

        return BaseApplication.prefs.getBoolean("device.neo_health_goenable.whatsapp.notification");
    }

    //endregion

    //region Call

    public static void enableCallNotification() {

        // Each notification channel uses one key for its setters and its getter, so renaming a key
        // means changing every method of that region.
        BaseApplication.prefs.setBoolean("device.neo_health_goenable.call.notification", true);
    }

    public static void disableCallNotification() {

        BaseApplication.prefs.setBoolean("device.neo_health_goenable.call.notification", false);
    }

    public static boolean isCallNotificationEnabled() {

        // Returns whatever prefs.getBoolean gives for the key, with no default passed here.
        return BaseApplication.prefs.getBoolean("device.neo_health_goenable.call.notification");
    }

    //endregion

    //region Sms

    public static void enableSmsNotification() {

        BaseApplication.prefs.setBoolean("device.neo_health_goenable.sms.notification", true);
    }

    public static void disableSmsNotification() {

        BaseApplication.prefs.setBoolean("device.neo_health_goenable.sms.notification", false);
    }

    public static boolean isSmsNotificationEnabled() {

        return BaseApplication.prefs.getBoolean("device.neo_health_goenable.sms.notification");
    }

    //endregion
}
