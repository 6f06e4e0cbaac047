package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

/**
 * One bar of the statistics graph, read from one row of the statistics cursor. Each statistic
 * type gives a whole number for the bar height and a text for its label.
 */
abstract class ActivityStatisticsDayItem {

    abstract void readCursor(Cursor cursor);

    /**
     * Day of the month, e.g. "7".
     */
    abstract String getDay();

    /**
     * Short name of the month, e.g. "Mar".
     */
    abstract String getMonth();

    abstract int getIntValue(int statisticType);

    abstract String getDisplayValue(int statisticType);

    /**
     * Drops a decimal part of zero, so "12.0" and "12,0" show as "12" and "12.5" stays.
     */
    static String formatDecimal(String value) {
        if (value.endsWith(".0") || value.endsWith(",0")) {
            return value.substring(0, value.length() - 2);
        }
        return value;
    }
}
