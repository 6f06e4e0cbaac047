package velrato.android.virtuagym.club.requests;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.headers.JsonAuthHeaders;

/**
 * Request for retrieving the services of a club.
 */

public final class ClubServicesRequest extends JsonAuthHeaders {

    /**
     * Request constructor.
     *
     * @param clubId The club whose services the user wants to receive.
     */
    public ClubServicesRequest(long clubId) {

        // from_superclub=1 is always sent together with the club id.
        String url = BaseApplication.thumbnailCache.buildUrl("club/services", 1,
                new String[]{"club_id=" + clubId, "from_superclub=1"});
        url(url);
    }
}
