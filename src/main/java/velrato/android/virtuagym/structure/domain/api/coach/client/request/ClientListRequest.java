/*
 * Builds a V1 GET request that lists a coach's clients in a club, including clients that are not
 * yet activated.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;

public final class ClientListRequest extends GetRequest {

    private String extraQuery;
    private final int coachId;
    /**
     * Always 500 after construction; no other code path changes it.
     */
    private Integer maxResults;
    private final long clubId;

    public ClientListRequest(long clubId, int coachId, String extraQuery) {
        this.extraQuery = null;
        this.maxResults = null;

        this.clubId = clubId;
        this.coachId = coachId;
        this.extraQuery = extraQuery;

        this.maxResults = Integer.valueOf(500);
    }

    @Override
    protected final String getParams() {
        // With clubId 7 and coachId 3 the base is club/7/coach/3/clients?include_not_activated=1,
        // which becomes ...&max_results=500&act_as_club=7.
        Object object = String.format("club/%s/coach/%s/clients?include_not_activated=1", Long.valueOf(clubId),
                Integer.valueOf(coachId));

        object = (String)Uri.parse((String) object).buildUpon().appendQueryParameter("max_results", String.valueOf(this.maxResults))
                .appendQueryParameter("act_as_club",String.valueOf(this.clubId)).build().toString();

        StringBuilder stringBuilder = new StringBuilder();

        // extraQuery is appended raw after "&", without encoding, so it must already be a
        // formatted key=value fragment.
        stringBuilder.append((String) object).append("&").append(extraQuery);
        return stringBuilder.toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        // Pins this request to API version V1.
        return ApiRequest.ApiVersion.V1;
    }
}
