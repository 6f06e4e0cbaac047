/*
 * Sends an activity as the JSON body of a PUT to the bare activity path, with the primary club id
 * from preferences as act_as_club.
 */
package velrato.android.common.structure.domain.api.activity.request;

import android.net.Uri;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.request.PutJsonRequest;

import org.json.JSONObject;

/**
 * PUT for an activity with no id in the path, unlike ActivityUpdateRequest.
 */
public final class ActivityClubRequest extends PutJsonRequest {
    protected ActivityRequest activity;

    public ActivityClubRequest(ActivityRequest activity) {
        this.activity = activity;
    }

    /**
     * The club id is read from preferences each time this runs, not at construction. For example,
     * club id 42 gives activity?act_as_club=42.
     */
    @Override
    protected final String getParams() {
        Uri.Builder builder = Uri.parse("activity").buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getPrimaryClubId()));

        return builder.build().toString();
    }

    /**
     * The ActivityRequest itself is the body, so its state at the moment the body is requested is
     * what gets sent.
     */
    @Override
    protected final JSONObject getJsonBody() {
        return activity;
    }

}
