/*
 * Computes the largest per-row value of the selected strength statistic across every row of the
 * inherited cursor, and builds StrengthDayStatisticsItem objects for single rows. Callers set the
 * statistic index with setStatisticType and then call getMaxValue. getMaxValue scans the cursor
 * for that statistic and keeps the result in a field, so later calls for the same index return it
 * without scanning again. The per-row formulas are the same as those in StrengthDayStatisticsItem.
 * A selected flag is stored here for the superclass to read and write.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;

final class ActivityStatisticsMaxValues extends ActivityStatisticsValues {
    /**
     * Each max field caches one statistic, and zero also means the statistic has not been computed
     * yet.
     */
    private float maxWeight;
    private int maxReps;
    private int maxTotalReps;
    private float maxTotalVolume;
    private float maxEstimatedOneRepMax;
    private boolean selected;

    // keep track of the currently selected stat type
    private int statisticType = 0;

    /**
     * Returns the cached maximum for statisticType. If the cache is zero, it first walks the
     * cursor to compute it. Indices 0 to 4 are total reps, total volume, max reps in a set, max
     * weight and estimated one-rep max; any other index returns 0. Because zero marks an empty
     * cache, a statistic whose rows all give zero is scanned again on every call. After a scan the
     * cursor is left past the last row.
     */
    @Override
    final float getMaxValue() {
        switch (statisticType) {
            case 0:
                if (maxTotalReps == 0) {
                    // moveToPosition(-1) rewinds the cursor, so the moveToNext loop visits every
                    // row from the first one, wherever an earlier caller left it.
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        int totalReps = 0;
                        // Only REPS-type rows add reps; rows of other set types count as 0 total
                        // reps.
                        if (SetType.fromId(CursorHelper.getInt(cursor, ActivityInstanceTable.getSetTypeColumn())) == SetType.REPS) {
                            int[] reps = PrimitiveArrayCodec.bytesToInts(CursorHelper.getBlob(cursor, ActivityInstanceTable.getRepsColumn()));
                            for (int rep : reps) {
                                totalReps += rep;
                            }
                        }

                        if (totalReps > maxTotalReps) {
                            maxTotalReps = totalReps;
                        }
                    }
                }
                return maxTotalReps;
            case 1:
                if (maxTotalVolume == 0) {
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        float totalVolume = 0;
                        if (SetType.fromId(CursorHelper.getInt(cursor, ActivityInstanceTable.getSetTypeColumn())) == SetType.REPS) {
                            int[] reps = PrimitiveArrayCodec.bytesToInts(CursorHelper.getBlob(cursor, ActivityInstanceTable.getRepsColumn()));
                            float[] weights = PrimitiveArrayCodec.bytesToFloats(CursorHelper.getBlob(cursor, ActivityInstanceTable.getWeightsColumn()));
                            // The loop indexes reps by the length of weights, so each row needs at
                            // least as many reps entries as weights. For reps [10, 8] and weights
                            // [50, 60], the row volume is 500 + 480 = 980.
                            for (int i=0; i < weights.length; i++) {
                                totalVolume += reps[i] * weights[i];
                            }
                        }

                        if (totalVolume > maxTotalVolume) {
                            maxTotalVolume = totalVolume;
                        }
                    }
                }
                return maxTotalVolume;
            case 2:
                if (maxReps == 0) {
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        int max = 0;
                        if (SetType.fromId(CursorHelper.getInt(cursor, ActivityInstanceTable.getSetTypeColumn())) == SetType.REPS) {
                            int[] reps = PrimitiveArrayCodec.bytesToInts(CursorHelper.getBlob(cursor, ActivityInstanceTable.getRepsColumn()));
                            for (int rep : reps) {
                                if (rep > max) {
                                    max = rep;
                                }
                            }
                        }

                        if (max > maxReps) {
                            maxReps = max;
                        }
                    }
                }
                return maxReps;
            case 3:
                if (maxWeight == 0) {
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        float max = 0;
                        // Unlike the other cases, weight is read from every row whatever its set
                        // type, and an empty weights blob gives 0 for that row.
                        float[] weightsInSets = PrimitiveArrayCodec.bytesToFloats(CursorHelper.getBlob(cursor, ActivityInstanceTable.getWeightsColumn()));
                        for (int j = 0; j < weightsInSets.length; j++) {
                            if (weightsInSets[j] > max) {
                                max = weightsInSets[j];
                            }
                        }

                        if (max > maxWeight) {
                            maxWeight = max;
                        }
                    }
                }
                return maxWeight;
            case 4:
                if (maxEstimatedOneRepMax == 0) {
                    for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                        float max = 0;

                        int[] reps = PrimitiveArrayCodec.bytesToInts(CursorHelper.getBlob(cursor, ActivityInstanceTable.getRepsColumn()));
                        float[] weights = PrimitiveArrayCodec.bytesToFloats(CursorHelper.getBlob(cursor, ActivityInstanceTable.getWeightsColumn()));
                        SetType type = SetType.fromId(CursorHelper.getInt(cursor, ActivityInstanceTable.getSetTypeColumn()));

                        // Rows with no weights, or whose type is not REPS, keep max at 0 and so
                        // never raise the cached estimate.
                        if (weights.length > 0) {
                            if (type == SetType.REPS) {
                                for (int i = 0; i < reps.length; i++) {
                                    // The estimate is weight × (1 + reps / 30). For example, 100
                                    // at 10 reps gives 100 × 1.333, about 133.3.
                                    float oneRepMax = weights[i] * (1.0f + ((float) reps[i] / 30.0f));
                                    if (oneRepMax > max) {
                                        max = oneRepMax;
                                    }
                                }
                            }
                        }

                        if (max > maxEstimatedOneRepMax) {
                            maxEstimatedOneRepMax = max;
                        }
                    }
                }
                return maxEstimatedOneRepMax;
        }
        // Reached only for a statistic index outside 0 to 4.
        return 0;
    }

    @Override
    public final void setStatisticType(int statisticType) {
        this.statisticType = statisticType;
    }

    @Override
    final int getStatisticType() {
        return statisticType;
    }

    /**
     * Wraps the cursor's current row. The item reads all its values in its constructor, so later
     * cursor moves do not change it.
     */
    @Override
    public final ActivityStatisticsDayItem createItem(Cursor cursor) {
        return new StrengthDayStatisticsItem(cursor);
    }

    @Override
    protected final boolean isSelected() {
        return selected;
    }

    @Override
    final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
