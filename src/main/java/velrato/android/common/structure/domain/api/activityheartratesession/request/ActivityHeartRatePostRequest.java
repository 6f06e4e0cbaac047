/*
 * Posts a heart rate payload to the activity's heart rate path while acting as the user's primary
 * club. getParams builds the path from the payload's activityId and adds an act_as_club query
 * parameter. getJsonBody returns the payload object itself as the request body.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.request;

import android.net.Uri;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.requestbody.ActivityHeartRatePayload;

import java.util.Locale;

import org.json.JSONObject;

/**
 * API request for posting the heart rate values of an activity.
 */
public final class ActivityHeartRatePostRequest extends PostJsonRequest {

    private ActivityHeartRatePayload payload;

    public ActivityHeartRatePostRequest(ActivityHeartRatePayload payload) {
        this.payload = payload;
    }

    @Override
    protected final String getParams() {
        // For activityId 42 and primary club 7 the result is
        // "activity/42/heart_rate?act_as_club=7"; the Uri builder encodes the query value.
        String params = String.format(Locale.ENGLISH, "activity/%s/heart_rate", payload.activityId);
        long actAsClubId = BaseApplication.prefs.getPrimaryClubId();
        Uri uri = Uri.parse(params).buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(actAsClubId))
                .build();
        return uri.toString();
    }

    @Override
    protected final JSONObject getJsonBody() {
        // The payload is itself the JSON object, so whatever it holds is sent unchanged.
        return payload;
    }
}
