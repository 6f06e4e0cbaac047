/*
 * Saves one activity with a PUT to activity/<activityInstanceId>. The ActivityRequest is sent as
 * the JSON body, and club and unit query parameters come from the app preferences.
 */
package velrato.android.common.structure.domain.api.activity.request;

import android.net.Uri;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.request.PutJsonRequest;

import org.json.JSONObject;

/**
 * The API request used to save a single activity
 */
public final class ActivityUpdateRequest extends PutJsonRequest {
    protected ActivityRequest activity;

    public ActivityUpdateRequest(ActivityRequest activity) {
        this.activity = activity;
    }

    @Override
    protected final String getParams() {
        // Units follow the preferences at call time. For example, instance 5, club 42, metric
        // length and non-metric weight give
        // activity/5?act_as_club=42&distance_unit_type=km&weight_unit_type=lbs.
        Uri.Builder builder = Uri.parse("activity").buildUpon()
                .appendPath(String.valueOf(this.activity.activityInstanceId))
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getPrimaryClubId()))
                .appendQueryParameter("distance_unit_type", BaseApplication.prefs.usesMetricLength() ? "km" : "mi")
                .appendQueryParameter("weight_unit_type", BaseApplication.prefs.usesMetricWeight() ? "kg" : "lbs");

        return builder.build().toString();
    }

    /**
     * The ActivityRequest is returned as the body, so it is sent in whatever state it is in when
     * this is called.
     */
    @Override
    protected final JSONObject getJsonBody() {
        return activity;
    }
}
