package velrato.android.common.structure.domain.api.socialupdate.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class SocialUpdateChallengeRequest extends GetRequest {

    private int challengeId;
    private int page;
    private int maxResults;

    /**
     * @param challengeId The ID of the challenge to retrieve updates for.
     * @param page        The page of updates to fetch.
     * @param maxResults  The number of results to fetch.
     */
    public SocialUpdateChallengeRequest(int challengeId,
                                        int page,
                                        int maxResults) {
        super();
        this.challengeId = challengeId;
        this.page = page;
        this.maxResults = maxResults;
    }

    @Override
    protected final String getParams() {
        // Example: challenge 5, page 2, maxResults 20 gives
        // "challenge/5/updates?max_results=20&page=2". Unlike the likes request, page and
        // maxResults are not clamped and are sent as given.
        return Uri.parse(String.format(Locale.ENGLISH, "challenge/%s/updates", challengeId))
                .buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
