package velrato.android.common.structure.domain;

import velrato.android.common.BaseApplication;

/**
 * Display settings of the user that are kept on this device only.
 */
public final class UserSettings {

    /**
     * @return true when the user chose not to see when a connection last synced
     */
    public final boolean isUpdateTimeHidden() {
        return BaseApplication.prefs.getBoolean("usersettings.hide_connection_update_time");
    }
}
