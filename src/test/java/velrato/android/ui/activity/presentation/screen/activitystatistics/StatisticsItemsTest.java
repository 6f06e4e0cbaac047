/*
 * Checks the statistics items built from rows of strength activity instances and the maximum used
 * to scale the graph. strengthRows builds a two-row cursor with reps and weights encoded by
 * PrimitiveArrayCodec, a set type and a done flag. A day item and a month item read the same
 * cursor row. ActivityStatisticsMaxValues takes the whole cursor and reports the largest value of
 * the chosen statistic.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StatisticsItemsTest {

    private static long day(int year, int month, int dayOfMonth) {
        // clear resets every field, so the time is exactly 18:30 local time on the given date; the
        // month follows Calendar's numbering from 0.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth, 18, 30);
        return calendar.getTimeInMillis();
    }

    private static MatrixCursor strengthRows() {
        // Columns as the statistics items read them: a timestamp, then reps, weights, seconds in
        // sets, set type and done.
        MatrixCursor cursor = new MatrixCursor(new String[]{"timestamp", ActivityInstanceTable.getRepsColumn(),
                ActivityInstanceTable.getWeightsColumn(), ActivityInstanceTable.getSecondsInSetsColumn(),
                ActivityInstanceTable.getSetTypeColumn(), ActivityInstanceTable.getDoneColumn()});
        // March 7: sets of 10 and 8 reps at 20 and 25 kg, marked done.
        cursor.addRow(new Object[]{day(2024, Calendar.MARCH, 7), PrimitiveArrayCodec.toBytesFromInts(Arrays.asList(10, 8)),
                PrimitiveArrayCodec.toBytesFromFloats(Arrays.asList(20f, 25f)), "", SetType.REPS.getId(), 1});
        // April 21: two sets of 12 reps at 30 kg, not done.
        cursor.addRow(new Object[]{day(2024, Calendar.APRIL, 21), PrimitiveArrayCodec.toBytesFromInts(Arrays.asList(12, 12)),
                PrimitiveArrayCodec.toBytesFromFloats(Arrays.asList(30f, 30f)), "", SetType.REPS.getId(), 0});
        return cursor;
    }

    @Test
    public void eachRowGivesABarOfItsDayAndAListRowOfItsMonth() {
        // An English locale makes the month names "Mar" and "March".
        Locale.setDefault(Locale.ENGLISH);
        MatrixCursor cursor = strengthRows();
        cursor.moveToFirst();

        StrengthDayStatisticsItem bar = new StrengthDayStatisticsItem(cursor);
        // Both items are built from the row the cursor is on, so it must be positioned first.
        StrengthMonthStatisticsItem row = new StrengthMonthStatisticsItem(cursor);

        assertEquals("7", bar.getDay());
        assertEquals("Mar", bar.getMonth());
        assertEquals("7", row.getDay());
        assertEquals("March", row.getMonth());
        // total reps, volume (10 x 20 + 8 x 25) and the one rep max estimate of 25 x (1 + 8 / 30)
        assertEquals(18, bar.getIntValue(0));
        assertEquals("400", bar.getDisplayValue(1));
        // 25 × (1 + 8 / 30) = 25 × 1.267 ≈ 31.67, shown as 32.
        assertEquals(32, bar.getIntValue(4));
        assertTrue(row.isReps());
        assertArrayEquals(new int[]{10, 8}, row.reps);
        assertTrue(row.completed);

        cursor.moveToNext();
        assertEquals("21", new StrengthDayStatisticsItem(cursor).getDay());
        assertEquals("April", new StrengthMonthStatisticsItem(cursor).getMonth());
        assertFalse(new StrengthMonthStatisticsItem(cursor).completed);
    }

    @Test
    public void theGraphIsScaledToTheLargestValueOfTheChosenStatistic() {
        ActivityStatisticsMaxValues values = new ActivityStatisticsMaxValues();
        values.setCursor(strengthRows());

        values.setStatisticType(0);
        // Reps per row are 10 + 8 = 18 and 12 + 12 = 24, so the maximum is 24.
        assertEquals(24f, values.getMaxValue(), 0f);
        values.setStatisticType(1);
        // Volume is 400 for March and 12 × 30 + 12 × 30 = 720 for April.
        assertEquals(720f, values.getMaxValue(), 0f);
        values.setStatisticType(3);
        // Statistic 3 gives 30, the heaviest single weight in either row (30 against 25).
        assertEquals(30f, values.getMaxValue(), 0f);
        assertEquals(2, values.getCount());
        // Item 1 is the second row, April 21.
        assertEquals("21", values.getItem(1).getDay());
    }
}
