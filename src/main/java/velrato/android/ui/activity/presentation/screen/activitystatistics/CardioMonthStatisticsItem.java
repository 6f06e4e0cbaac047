/*
 * Holds one cardio row for the month-based statistics list. The constructor reads the current
 * cursor row once into a day-of-month string, a full month name and public value fields that can
 * be read directly.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class CardioMonthStatisticsItem implements ActivityStatisticsMonthItem {
    private String day;
    private String month;

    public int workoutCount;
    public float distance;
    public float calories;
    public boolean completed;

    public CardioMonthStatisticsItem(Cursor cursor) {
        long timestamp = CursorHelper.getLong(cursor, "timestamp");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // MMMM gives the full month name, while the day items use the abbreviated MMM.
        SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.getDefault());
        month = format.format(calendar.getTime());

        workoutCount = cursor.getInt(cursor.getColumnIndex(ActivityInstanceTable.getDurationColumn()));
        distance = cursor.getFloat(cursor.getColumnIndex(ActivityInstanceTable.getDistanceColumn()));
        calories = cursor.getFloat(cursor.getColumnIndex(ActivityInstanceTable.getSpeedColumn()));
        // completed is true only when the done column holds exactly 1; any other value, including
        // 0, reads as false.
        completed = cursor.getInt(cursor.getColumnIndex(ActivityInstanceTable.getDoneColumn())) == 1;
    }

    @Override
    public final String getDay() {
        return day;
    }

    @Override
    public final String getMonth() {
        return month;
    }
}
