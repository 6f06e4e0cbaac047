/*
 * Holds one strength row for the month-based statistics list. The constructor reads the current
 * cursor row once into a day-of-month string, a full month name, public per-set arrays for reps,
 * seconds and weights, a completed flag and the set type, which isReps and isSeconds test.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class StrengthMonthStatisticsItem implements ActivityStatisticsMonthItem {
    private String day;
    private String month;

    public int[] reps;
    public int[] seconds;
    public float[] weights;
    public boolean completed;
    private SetType type;

    public StrengthMonthStatisticsItem(Cursor cursor) {
        long timestamp = CursorHelper.getLong(cursor, "timestamp");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.getDefault());
        month = format.format(calendar.getTime());

        reps = PrimitiveArrayCodec.bytesToInts(cursor.getBlob(cursor.getColumnIndex(ActivityInstanceTable.getRepsColumn())));
        // Seconds are read through CursorHelper.getIntArray, while reps and weights are decoded
        // from raw blobs with PrimitiveArrayCodec.
        seconds = CursorHelper.getIntArray(cursor, ActivityInstanceTable.getSecondsInSetsColumn());
        weights = PrimitiveArrayCodec.bytesToFloats(cursor.getBlob(cursor.getColumnIndex(ActivityInstanceTable.getWeightsColumn())));
        // completed is true only when the done column holds exactly 1.
        completed = cursor.getInt(cursor.getColumnIndex(ActivityInstanceTable.getDoneColumn())) == 1;
        type = SetType.fromId(CursorHelper.getInt(cursor, ActivityInstanceTable.getSetTypeColumn()));
    }

    @Override
    public final String getDay() {
        return day;
    }

    @Override
    public final String getMonth() {
        return month;
    }

    /**
     * isReps and isSeconds both return false for any set type other than these two.
     */
    public final boolean isReps() {
        return type == SetType.REPS;
    }

    public final boolean isSeconds() {
        return type == SetType.SECONDS;
    }
}
