/*
 * Holds one stored heart rate recording for an activity, linked to it by a local id, a remote id
 * or both, along with a dirty flag. The constructor first turns any id of zero or below into null
 * and a null value list into an empty one. It then logs and throws IllegalArgumentException when
 * both activity ids are null or there are no values. As a result, a constructed session always has
 * an activity id and at least one value.
 */
package velrato.android.common.structure.domain.model.heartrate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import velrato.android.common.structure.data.logging.CrashReporter;

import java.util.ArrayList;
import java.util.List;

public final class HeartRateSession {

    @Nullable
    public final Long sessionId;

    @Nullable
    public Long localActivityId;

    @Nullable
    public Long remoteActivityId;

    @Nullable
    public List<HeartRateValue> values;

    public boolean dirty;

    public HeartRateSession(@Nullable Long sessionId, @Nullable Long localActivityId, @Nullable Long remoteActivityId, @NonNull List<HeartRateValue> values, boolean dirty) {
        this.sessionId = nullIfNotPositive(sessionId);
        // Example: a local id of 7 with a remote id of 0 gives localActivityId 7 and
        // remoteActivityId null, which passes the id check.
        this.localActivityId = nullIfNotPositive(localActivityId);
        this.remoteActivityId = nullIfNotPositive(remoteActivityId);
        this.values = values == null ? new ArrayList<HeartRateValue>() : values;
        this.dirty = dirty;
        boolean noActivityId = this.remoteActivityId == null && this.localActivityId == null;
        boolean hasNoHeartRates = this.values.isEmpty();
        if (noActivityId || hasNoHeartRates) {
            // The message is toString of the already normalized fields, so it shows the nulls and
            // the value count that the check rejected.
            IllegalArgumentException exception = new IllegalArgumentException(this.toString());
            CrashReporter.logException(exception);
            throw exception;
        }
    }

    @Override
    @NonNull
    public String toString() {
        return "activity remote id : " + remoteActivityId + " activity local id : " + localActivityId + " amount of heart rate values : " + values.size() + " dirty : " + dirty;
    }

    private static Long nullIfNotPositive(@Nullable Long id) {
        return (id == null || id <= 0) ? null : id;
    }
}
