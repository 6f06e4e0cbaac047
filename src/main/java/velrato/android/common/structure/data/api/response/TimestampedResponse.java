/*
 * Adds to ResponseBase a way to read the server timestamp from the JSON body, choosing its unit by
 * API version. The copy constructor goes through the getters, so a non-positive status code
 * becomes -4 and an empty message becomes the default text.
 */
package velrato.android.common.structure.data.api.response;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.request.ResponseBase;
import velrato.android.common.structure.data.units.DateTime;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimestampedResponse extends ResponseBase {
    public TimestampedResponse(int statusCode, String statusMessage, String body, String url, String apiVersion) {
        super(statusCode, statusMessage, body, url, apiVersion);
    }

    public TimestampedResponse(ResponseBase responseBase) {
        this(responseBase.getStatusCode(), responseBase.getStatusMessage(), responseBase.body,
                responseBase.url, responseBase.apiVersion);
    }

    public final DateTime getTimestamp() {
        long timestamp;
        try {
            timestamp = new JSONObject(body).getLong("timestamp");
            // The check is a substring match, so any version string containing v0 reads the value
            // as seconds: a timestamp of 1500 becomes 1500 seconds there and 1500 milliseconds
            // otherwise.
            if (apiVersion.contains("v0")) {
                // v0 has the timestamp in seconds
                return DateTime.ofSeconds(timestamp);
            } else {
                return DateTime.ofMillis(timestamp);
            }
        } catch (JSONException e) {
            CrashReporter.logException(e);
        }

        // Fall back to the current time when the body has no readable timestamp
        return DateTime.now();
    }
}
