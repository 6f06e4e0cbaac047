package velrato.android.common.structure.domain.api.socialupdate.request;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class SocialUpdateRequest extends GetRequest {

    private long updateId;

    /**
     * @param updateId The ID of the update to retrieve data for.
     */
    public SocialUpdateRequest(long updateId) {
        super();
        this.updateId = updateId;
    }

    @Override
    protected final String getParams() {
        // Example: updateId 42 gives "update/42". The id is a long here, while the repository
        // passes an int.
        return String.format(Locale.ENGLISH,"update/%s", updateId);
    }
}
