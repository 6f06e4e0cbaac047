/*
 * Static accessors over app prefs for the rate prompt: the first launch time, a done flag and the
 * last remind-later time. Each time is stored as epoch milliseconds and wrapped as a DateTime.
 */
package velrato.android.common.structure.presentation.widget.dialog.rate;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;

public final class RateDialogPrefs {
    public static DateTime getFirstLaunchDate() {
        return DateTime.ofMillis(BaseApplication.prefs.getLong("app.first_launch"));
    }

    public static void markRateDone() {
        BaseApplication.prefs.setBoolean("app.rate_done", true);
    }

    public static void setRemindDate(DateTime dateTime) {
        // Stored as milliseconds, so getRemindDate returns the same instant.
        BaseApplication.prefs.setLong("prefs_rate_dialog_remind_timestamp", dateTime.getMillis());
    }

    public static DateTime getRemindDate() {
        return DateTime.ofMillis(BaseApplication.prefs.getLong("prefs_rate_dialog_remind_timestamp"));
    }
}
