/*
 * Adds the club id as a "branded_app_club_id" query parameter to the parameters of the parent
 * current-user request.
 */
package velrato.android.virtuagym.structure.domain.api.club.branded;

import android.net.Uri;

import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.domain.api.user.request.CurrentUserSyncRequest;

public class BrandedClubRequest extends CurrentUserSyncRequest {

    private final int clubId;

    public BrandedClubRequest(AppConfig appConfig, int clubId) {
        super(appConfig);

        this.clubId = clubId;
    }

    @Override
    public final String getParams() {
        // Parsing the parent string as a Uri lets appendQueryParameter add "?" or "&" as needed;
        // with clubId 42 the added pair is "branded_app_club_id=42".
        return Uri.parse(super.getParams()).buildUpon()
                .appendQueryParameter("branded_app_club_id", String.valueOf(clubId))
                .build().toString();
    }
}
