/*
 * saveSession turns a session's values into JSON text, wraps that with the remote activity id in a
 * payload and posts it. loadSession fetches the values by the workout's remote id, decodes the
 * response with responseParser and rebuilds a HeartRateSession from the first returned model. It
 * carries both ids into that session. lastRequestTime is shared between loadSession and its
 * mapping callback, which uses it to log request and parsing durations.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel;
import velrato.android.common.structure.domain.api.activityheartratesession.request.ActivityHeartRateGetRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.request.ActivityHeartRatePostRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.requestbody.ActivityHeartRatePayload;
import velrato.android.common.structure.domain.api.activityheartratesession.response.ActivityHeartRateApiResponseSource;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.heartrate.HeartRateJsonConverter;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;

import java.util.List;

import rx.functions.Func1;
import rx.Single;

/**
 * Saves and loads the heart rate session of an activity.
 */
public class ActivityHeartRateSessionService extends ApiBatchLoader {
    public ActivityHeartRateApiResponseSource responseParser;
    public HeartRateJsonConverter sessionMapper;
    /**
     * Set when loadSession is called and reset inside the mapper, so the two logged durations
     * cover the request and the parsing separately.
     */
    long lastRequestTime;

    public final Single<TimestampedResponse> saveSession(HeartRateSession session) {
        // The values become JSON text here and are parsed back into a JSONArray inside the
        // payload.
        String hrsJson = HeartRateJsonConverter.serialize(session.values);
        ActivityHeartRatePayload
                payload = new ActivityHeartRatePayload(session.remoteActivityId, hrsJson);
        // The response is passed back as is, with no mapping.
        return execute(new ActivityHeartRatePostRequest(payload));
    }

    @Nullable
    public final Single<HeartRateSession> loadSession(ActivitySummary activitySummary) {

        // A null summary fails at once with IllegalArgumentException, before any request is made.
        if (activitySummary == null) {
            throw new IllegalArgumentException("Activity remote id cannot be null");
        }

        final Long remoteActivityId = activitySummary.workout.remoteId;
        final Long localActivityId = activitySummary.workout.id;
        // Taken when loadSession is called, so the first logged duration runs from this call until
        // the response reaches the mapper.
        lastRequestTime = System.currentTimeMillis();

        // The request is built from the remote id. Both ids are copied into the resulting
        // session.
        return execute(createHeartRateRequest(remoteActivityId))
                .map(new ResponseMapper<>(responseParser))
                .map(new Func1<List<ActivityHeartRateJsonModel>, HeartRateSession>() {
                    @Override
                    public HeartRateSession call(List<ActivityHeartRateJsonModel> jsonModels) {
                        return mapSession(jsonModels);
                    }

                    private HeartRateSession mapSession(List<ActivityHeartRateJsonModel> jsonModels) {
                        // A null or empty list yields a null session rather than an error.
                        if (jsonModels == null || jsonModels.isEmpty()) {
                            return null;
                        }
                        // Only the first model's values are used; any further models are ignored.
                        final String heartRateJson = jsonModels.get(0).heartRateValues;
                        try {
                            // Logs how long the request and the parsing took
                            com.crashlytics.android.Crashlytics.log("Request : time elasped : " + (System.currentTimeMillis() - lastRequestTime)+"ms");
                            // Reset so the next log measures only the parsing step.
                            lastRequestTime = System.currentTimeMillis();
                            List<HeartRateValue> heartRateValues = HeartRateJsonConverter.parse(heartRateJson);
                            com.crashlytics.android.Crashlytics.log("Parsing Mapping : time elasped : " + (System.currentTimeMillis() - lastRequestTime)+"ms");
                            return new HeartRateSession(null, remoteActivityId, localActivityId, heartRateValues, false);
                        } catch (Exception e) {
                            CrashReporter.logException(e);
                            return null;
                        }
                    }
                });
    }

    @NonNull
    public ActivityHeartRateGetRequest createHeartRateRequest(Long localActivityId) {
        return new ActivityHeartRateGetRequest(localActivityId);
    }
}
