/*
 * Decides whether Google Fit syncing applies to the current session and reports the last sync
 * time, reading shared preferences. isValid requires Google Fit to be enabled for the club and the
 * user to be unrestricted.
 */
package velrato.android.virtuagym.structure.domain.googlefit;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.session.SessionCheck;

public final class GoogleFitManager extends SessionCheck implements SessionCheck.LastSyncProvider {
    public ClubFeatureToggles club;
    public UserProfile user;

    @Override
    public final DateTime getLastSync() {
        // The stored preference value is taken as milliseconds and wrapped in a DateTime.
        return DateTime.ofMillis(BaseApplication.prefs.getLong("google_fit.last_sync"));
    }

    @Override
    public final boolean isValid() {
        return club.isGoogleFitEnabled() && !user.isRestricted();
    }

    public static boolean isConnectionEnabled() {
        return BaseApplication.prefs.getBoolean("google_fit.connection_enabled");
    }
}
