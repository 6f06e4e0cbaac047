package velrato.android.common.structure.domain.api.socialupdate.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;

import java.util.Locale;

public final class SocialUserUpdatesRequest extends GetRequest {

    private SocialUpdateRepository.UpdateContentType contentType;
    private int page;
    private int maxResults;
    private int userId;

    /**
     * @param userId    The ID of the user used by the update endpoint.
     * @param contentType This will define the type of updates requested, e.g. exercise related,
     *                    buddy activity, group updates, etc.
     * @param page        The page the user's updates should be fetched for.
     */
    public SocialUserUpdatesRequest(int userId,
                                    SocialUpdateRepository.UpdateContentType contentType,
                                    int page) {
        super();
        this.userId = userId;
        this.contentType = contentType;
        this.page = page;
        // The page size is always 10 for user updates. Callers cannot change it.
        this.maxResults = 10;
    }

    @Override
    protected final String getParams() {
        // contentType must not be null, since its id is read here. Example: user 7, FOLLOWING,
        // page 2 gives "user/7/updates?content=buddies&max_results=10&page=2".
        return Uri.parse(String.format(Locale.ENGLISH, "user/%s/updates", userId))
                .buildUpon()
                .appendQueryParameter("content", contentType.getId())
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
