/*
 * Builds the GET request for an activity's heart rate values, with the activity id placed in the
 * path.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.request;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

/**
 * API request for getting the heart rate values of an activity.
 */
public class ActivityHeartRateGetRequest extends GetRequest {

    private Long activityId;

    public ActivityHeartRateGetRequest(@NonNull Long activityId) {
        this.activityId = activityId;
    }

    @Override
    public String getParams() {
        // For activityId 42 this gives "activity/42/heart_rate"; Locale.ENGLISH keeps the
        // formatting independent of the device locale.
        return String.format(Locale.ENGLISH, "activity/%s/heart_rate", activityId);
    }
}
