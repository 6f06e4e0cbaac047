/*
 * Holds one strength row for the day-based statistics list. readCursor decodes the row's blobs
 * into reps and weights arrays, builds the date labels and precomputes five statistics.
 * getIntValue and getDisplayValue then only look up stored fields, using the same indices 0 to 4
 * as ActivityStatisticsMaxValues. Only REPS-type rows give nonzero total reps, volume, max reps
 * and one-rep estimates, while max weight is taken for any set type.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class StrengthDayStatisticsItem extends ActivityStatisticsDayItem {
    private String day;
    private String month;

    private SetType type;
    /**
     * reps and weights are combined index by index, so position i in each refers to the same set.
     */
    private int[] reps;
    private float[] weights;
    private int totalReps;
    private float totalVolume;
    private int maxReps;
    private float maxWeight;
    private float estimatedOneRepMax;

    public StrengthDayStatisticsItem(Cursor cursor) {
        readCursor(cursor);
    }

    @Override
    public final void readCursor(Cursor cursor) {
        // The day of month and abbreviated month come from the timestamp, in the default time zone
        // and locale.
        long timestamp = CursorHelper.getLong(cursor, "timestamp");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat("MMM", Locale.getDefault());
        month = format.format(calendar.getTime());

        reps = PrimitiveArrayCodec.bytesToInts(CursorHelper.getBlob(cursor, ActivityInstanceTable.getRepsColumn()));
        type = SetType.fromId(CursorHelper.getInt(cursor, ActivityInstanceTable.getSetTypeColumn()));
        weights = PrimitiveArrayCodec.bytesToFloats(cursor.getBlob(cursor.getColumnIndex(ActivityInstanceTable.getWeightsColumn())));

        // A row with no stored weights gets a zero-weight array as long as reps, so the loops
        // below treat every set as weight 0. For example, reps [12, 10] gets weights [0, 0].
        if (weights.length <= 0) {
            this.weights = new float[reps.length];
            for (int i=0; i < reps.length; i++) {
                this.weights[i] = 0;
            }
        }

        // These must run after weights is settled, because volume, max weight and the one-rep
        // estimate all read it.
        totalReps = computeTotalReps();
        totalVolume = computeTotalVolume();
        maxReps = computeMaxReps();
        maxWeight = computeMaxWeight();
        estimatedOneRepMax = computeEstimatedOneRepMax();
    }

    @Override
    public final String getDay() {
        return day;
    }

    @Override
    public final String getMonth() {
        return month;
    }

    @Override
    public final int getIntValue(int statisticType) {
        switch (statisticType) {
            case 0:
                return totalReps;
            case 1:
                // Float statistics are rounded to the nearest integer, so 132.5 becomes 133.
                return Math.round(totalVolume);
            case 2:
                return maxReps;
            case 3:
                return Math.round(maxWeight);
            case 4:
                return Math.round(estimatedOneRepMax);
            default:
                return 0;
        }
    }

    @Override
    public final String getDisplayValue(int statisticType) {
        switch (statisticType) {
            case 0:
                return String.valueOf(totalReps);
            case 1:
                // Formatted to one decimal place in LocaleHelper's supported locale, then passed
                // through the inherited formatDecimal.
                return formatDecimal(String.format(LocaleHelper.getSupportedLocale(), "%.1f", totalVolume));
            case 2:
                return String.valueOf(maxReps);
            case 3:
                return formatDecimal(String.format(LocaleHelper.getSupportedLocale(), "%.1f", maxWeight));
            case 4:
                return formatDecimal(String.format(LocaleHelper.getSupportedLocale(), "%.1f", estimatedOneRepMax));
            default:
                return "";

        }
    }

    private int computeTotalReps() {
        int totalReps = 0;
        if (type == SetType.REPS) {
            for (int i = 0; i < reps.length; i++) {
                totalReps += reps[i];
            }
        }
        return totalReps;
    }

    /**
     * Sums reps × weight for each set, looping over weights, so reps needs at least as many
     * entries. Reps [10, 8] with weights [50, 60] give 980.
     */
    private float computeTotalVolume() {
        float totalVolume = 0;
        if (type == SetType.REPS) {
            for (int i = 0; i < weights.length; i++) {
                totalVolume += reps[i] * weights[i];
            }
        }
        return totalVolume;
    }

    private int computeMaxReps() {
        int maxReps = 0;
        if (type == SetType.REPS) {
            for (int value : reps) {
                if (value > maxReps) {
                    maxReps = value;
                }
            }
        }
        return maxReps;
    }

    /**
     * Starts from 0, so negative weights never raise the result and an empty array gives 0.
     */
    private float computeMaxWeight() {
        float max = 0;
        for (int i = 0; i < weights.length; i++) {
            if (weights[i] > max) {
                max = weights[i];
            }
        }
        return max;
    }

    private float computeEstimatedOneRepMax() {
        float max = 0;
        // Given the padding in readCursor, weights can be empty here only when reps is empty as
        // well.
        if (weights.length == 0) {
            return 0;
        }
        if (type == SetType.REPS) {
            for (int i = 0; i < reps.length; i++) {
                // Estimates a one-rep max as weight × (1 + reps / 30). A weight of 100 at 10 reps
                // gives about 133.3.
                float oneRepMax = weights[i] * (1.0f + ((float) reps[i] / 30.0f));
                if (oneRepMax > max) {
                    max = oneRepMax;
                }
            }
        }
        return max;
    }
}
