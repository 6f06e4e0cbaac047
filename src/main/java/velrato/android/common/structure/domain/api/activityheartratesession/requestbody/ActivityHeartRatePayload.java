/*
 * Holds the JSON body for a heart rate post, with the values kept as a parsed array under
 * "heart_rate_values".
 */
package velrato.android.common.structure.domain.api.activityheartratesession.requestbody;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Payload for posting the heart rate values of an activity.
 */
public final class ActivityHeartRatePayload extends JsonParams {

    public Long activityId;

    public ActivityHeartRatePayload(Long activityId, String hrsJson) {

        this.activityId = activityId;
        try {
            put("heart_rate_values", new JSONArray(hrsJson));
        } catch (JSONException e) {
            CrashReporter.logException(e);
        }
    }
}
