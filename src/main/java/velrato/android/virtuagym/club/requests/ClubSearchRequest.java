package velrato.android.virtuagym.club.requests;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.headers.JsonAuthHeaders;

import java.util.ArrayList;

/**
 * Request for searching a club.
 */

public final class ClubSearchRequest extends JsonAuthHeaders {

    /**
     * Request constructor.
     *
     * @param clubId   Club id sent with the search.
     * @param north    North coordinate.
     * @param south    South coordinate.
     * @param east     East coordinate.
     * @param west     West coordinate.
     * @param services Services we want to filter for.
     */
    public ClubSearchRequest(long clubId, double north, double south, double east, double west, ArrayList<String> services) {

        String url = BaseApplication.thumbnailCache.buildUrl("club/search", 1,
                new String[] {"club_id=" + clubId, "north_latitude=" + north, "south_latitude=" + south,
                        "east_longitude=" + east, "west_longitude=" + west});

        // Each service is appended as its own repeated services[] parameter. For example, [pool,
        // sauna] adds &services[]=pool&services[]=sauna. services must not be null.
        for (int i = 0; i < services.size(); i++) {
            url += "&services[]=" + services.get(i);
        }

        url(url);
    }
}
