package velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One heart rate value: the rate (offset) and its time in seconds.
 */
@JsonObject
public class HeartRateJsonModel {
    @JsonField(name = "offset")
    public int offset;

    @JsonField(name = "seconds")
    public long seconds;
}
