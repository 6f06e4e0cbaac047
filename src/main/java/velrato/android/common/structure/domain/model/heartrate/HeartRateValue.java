package velrato.android.common.structure.domain.model.heartrate;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.units.DateTime;

public final class HeartRateValue {

    @IntRange(from = 0)
    public final int offset;

    @NonNull
    public final DateTime heartRate;

    /**
     * A missing time, or one of zero milliseconds, is stored as null. The offset is expected to be
     * zero or more.
     */
    public HeartRateValue(int offset, DateTime heartRate) {
        this.offset = offset;
        this.heartRate = heartRate == null || heartRate.getMillis() == 0 ? null : heartRate;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
