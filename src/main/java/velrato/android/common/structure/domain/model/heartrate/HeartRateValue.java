package velrato.android.common.structure.domain.model.heartrate;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.units.DateTime;

public final class HeartRateValue {

    @IntRange(from = 0)
    public final int heartRate;

    @NonNull
    public final DateTime time;

    /**
     * A missing time, or one of zero milliseconds, is stored as null. The rate is expected to be
     * zero or more.
     */
    public HeartRateValue(int heartRate, DateTime time) {
        this.heartRate = heartRate;
        this.time = time == null || time.getMillis() == 0 ? null : time;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
