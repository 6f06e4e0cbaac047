/*
 * Holds one cardio row's values for the day-based statistics list. The constructor reads the
 * current cursor row once. getIntValue and getDisplayValue then pick one value using the same
 * statistic index, 0 to 3, and return 0 or an empty string for any other index.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;
import android.text.format.DateUtils;

import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class CardioDayStatisticsItem extends ActivityStatisticsDayItem {
    private String day;
    private String month;

    private int duration;
    private float distance;
    private int count;
    private float calories;

    public CardioDayStatisticsItem(Cursor cursor) {
        readCursor(cursor);
    }

    @Override
    final void readCursor(Cursor cursor) {
        long timestamp = CursorHelper.getLong(cursor, "timestamp");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat("MMM", Locale.getDefault());
        month = format.format(calendar.getTime());
        duration = cursor.getInt(cursor.getColumnIndex(ActivityInstanceTable.getDurationColumn()));
        distance = cursor.getFloat(cursor.getColumnIndex(ActivityInstanceTable.getDistanceColumn()));
        count = cursor.getInt(cursor.getColumnIndex(ActivityInstanceTable.getKcalColumn()));
        calories = cursor.getFloat(cursor.getColumnIndex(ActivityInstanceTable.getSpeedColumn()));
    }

    @Override
    final String getDay() {
        return day;
    }

    @Override
    final String getMonth() {
        return month;
    }

    /**
     * Numeric form of the value. The two float fields are rounded to the nearest int, so a
     * distance of 4.6 returns 5.
     */
    @Override
    final int getIntValue(int statisticType) {
        switch (statisticType) {
            case 0:
                return duration;
            case 1:
                return Math.round(distance);
            case 2:
                return count;
            case 3:
                return Math.round(calories);
            default:
                return 0;
        }
    }

    @Override
    final String getDisplayValue(int statisticType) {
        switch (statisticType) {
            case 0:
                // duration is treated as seconds, so 65 is shown as 01:05.
                return DateUtils.formatElapsedTime(duration);
            case 1:
                // Formatted to one decimal place in the default locale, then passed through the
                // inherited formatDecimal.
                return formatDecimal(String.format("%.1f", distance));
            case 2:
                return String.valueOf(count);
            case 3:
                return formatDecimal(String.format("%.1f", calories));
            default:
                return "";
        }
    }
}
