/*
 * Declares the LoganSquare-mapped shape of a body metric record, with one annotated public field
 * per JSON value.
 */
package velrato.android.common.structure.domain.api.bodymetric.jsonmodel;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BodyMetricJsonModel {
    @JsonField
    public long timestamp;

    @JsonField
    public int userId;

    @JsonField
    @NonNull
    public String type;

    @JsonField
    public float value;

    @Nullable
    @JsonField
    public String unit;

    /**
     * Held as an int here, while BodyMetricBody sends manual as a boolean.
     */
    @JsonField
    public int manual;

    @JsonField
    public int syncState;

    @JsonField
    public int serverId;
}
