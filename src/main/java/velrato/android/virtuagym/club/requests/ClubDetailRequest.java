package velrato.android.virtuagym.club.requests;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.headers.JsonAuthHeaders;

/**
 * Request for retrieving information about a dedicated club.
 */

public final class ClubDetailRequest extends JsonAuthHeaders {

    /**
     * Request constructor.
     *
     * @param clubId Club Id of the club we are looking for.
     */
    public ClubDetailRequest(long clubId) {

        // The second argument is 1 here, while the challenge and user tasks pass 0.
        String url =  BaseApplication.thumbnailCache.buildUrl("club/" + clubId, 1, new String[0]);
        url(url);
    }
}
