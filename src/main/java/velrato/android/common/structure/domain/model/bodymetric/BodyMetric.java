package velrato.android.common.structure.domain.model.bodymetric;

import android.text.TextUtils;

import velrato.android.common.structure.data.units.DateTime;

/**
 * One measured body value of a user, e.g. a weight of 80 "kg" at a moment. type is the key of its
 * {@link velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition}.
 */
public final class BodyMetric {
    /**
     * Local row id; null until stored.
     */
    public Long id;
    /**
     * The server's id; null until uploaded.
     */
    public Long remoteId;
    public int userId;
    public String type;
    public int position;
    public float value;
    public String unit;
    public boolean isDefault;
    public boolean manual;
    public DateTime timestamp;
    public DateTime updated;
    public boolean flagged;
    public boolean deleted;

    public BodyMetric(int userId, String type, float value, DateTime timestamp, String unit, boolean manual) {
        this.userId = userId;
        this.type = type;
        this.value = value;
        this.timestamp = timestamp;
        this.unit = unit;
        this.manual = manual;
        this.updated = DateTime.now();
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public boolean hasValue() {
        return !Float.isNaN(value) && value > 0;
    }

    /**
     * A metric can be stored when it has a type, a moment and a value.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(type) && timestamp != null && hasValue();
    }
}
