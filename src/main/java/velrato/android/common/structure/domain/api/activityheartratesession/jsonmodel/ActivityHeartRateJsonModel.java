package velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The heart rate values recorded for one activity; the values come as a JSON string of HeartRateJsonModel items.
 */
@JsonObject
public class ActivityHeartRateJsonModel {
    @JsonField(name = "act_inst_id")
    public long activityId;

    @JsonField(name = "heart_rate_values")
    public String heartRateValues;
}
