/*
 * Builds the JSON body used to create a body metric from the given values.
 */
package velrato.android.common.structure.domain.api.bodymetric.body;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONException;

public final class BodyMetricBody extends JsonParams {
    public BodyMetricBody(int userId, DateTime timestamp, String type, String unit, float value, boolean manual) {
        super();
        try {
            put("user_id", userId);
            // The timestamp is sent in whole seconds, not milliseconds.
            put("timestamp", timestamp.getSeconds());
            put("type", type);
            putOptional("unit", unit);
            // The value is sent in its string form, so 72.5f goes out as "72.5".
            put("value", String.valueOf(value));
            put("manual", manual);
        } catch(JSONException exc) {
            exc.printStackTrace();
        }
    }
}
