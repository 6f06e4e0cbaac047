/*
 * Groups a club's opening entries into per-day periods and turns them into one status line for
 * today. The constructor folds the raw list into openingPeriods, and getOpeningStatus later reads
 * that list against the current time, using formatTime to render the chosen time in the device's
 * 12- or 24-hour setting. Strings come from the application's resources, taken once when the
 * object is built.
 */
package velrato.android.common.structure.domain.api.club;

import android.content.res.Resources;
import android.text.format.DateFormat;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.model.club.openingperiod.ClubOpeningPeriod;
import velrato.android.common.structure.domain.model.club.openingperiod.ClubOpeningPeriod.ClubOpeningTimeRange;
import velrato.android.library.common.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class ClubOpeningHours {
    /**
     * Taken from BaseApplication.instance during construction, so that instance must already be
     * set.
     */
    private Resources resources = BaseApplication.instance.getResources();
    /**
     * Public and mutable; getOpeningStatus reads whatever it holds when called.
     */
    public List<ClubOpeningPeriod> openingPeriods = new ArrayList();

    /**
     * A null list leaves openingPeriods empty. Only adjacent entries merge: days 1, 1, 2 give two
     * periods, the first with two time ranges; days 1, 2, 1 give three periods.
     */
    public ClubOpeningHours(List<ClubOpeningPeriodJsonModel> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ClubOpeningPeriodJsonModel clubOpeningPeriodJsonModel = list.get(i);
                int day = clubOpeningPeriodJsonModel.day;
                String openTime = clubOpeningPeriodJsonModel.openTime;
                String closeTime = clubOpeningPeriodJsonModel.closeTime;
                if (i == 0) {
                    this.openingPeriods.add(new ClubOpeningPeriod(day, openTime, closeTime));
                } else {
                    List<ClubOpeningPeriod> periods = this.openingPeriods;
                    // Only the most recently added period is compared, which is why merging
                    // depends on entry order.
                    ClubOpeningPeriod clubOpeningPeriod = periods.get(periods.size() - 1);
                    // Consecutive entries for the same day are merged into one period
                    if (day == clubOpeningPeriod.day) {
                        clubOpeningPeriod.timeRanges.add(clubOpeningPeriod.new ClubOpeningTimeRange(openTime, closeTime));
                    } else {
                        this.openingPeriods.add(new ClubOpeningPeriod(day, openTime, closeTime));
                    }
                }
            }
        }
    }

    public final boolean hasOpeningPeriods() {
        return this.openingPeriods.size() != 0;
    }

    /**
     * Returns an empty string when there are no periods; otherwise the first period for today
     * decides the text, and "closed" is used if none matches.
     */
    public final String getOpeningStatus() {
        if (this.openingPeriods.isEmpty()) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar counts from Sunday = 1; periods count from Monday = 1 to Sunday = 7
        int today = calendar.get(7);
        // Example: Sunday (1) becomes 7, Monday (2) becomes 1.
        if (today == 1) {
            today = 7;
        } else {
            today--;
        }
        // Used only inside the one period that matches, because that branch always returns.
        int rangeIndex = 0;
        int periodIndex = 0;
        while (true) {
            if (periodIndex >= this.openingPeriods.size()) {
                break;
            }
            ClubOpeningPeriod clubOpeningPeriod = this.openingPeriods.get(periodIndex);
            if (clubOpeningPeriod.day == today) {
                if (clubOpeningPeriod.isOpenAllDay()) {
                    return this.resources.getString(R.string.clubinfo_today_opening_hours_24h);
                }
                Calendar now = Calendar.getInstance();
                List<ClubOpeningTimeRange> timeRanges = clubOpeningPeriod.timeRanges;
                // Ranges are checked in list order. Before a range opens the text is "open at" its
                // start; inside the range it is "open till" its end; otherwise the next range is
                // tried.
                while (rangeIndex < timeRanges.size()) {
                    ClubOpeningTimeRange clubOpeningTimeRange = timeRanges.get(rangeIndex);
                    Calendar openTime = clubOpeningTimeRange.openTime;
                    Calendar closeTime = clubOpeningTimeRange.closeTime;
                    if (now.before(openTime)) {
                        return formatTime(this.resources.getString(R.string.open_at), openTime);
                    }
                    if (now.before(closeTime)) {
                        String status = formatTime(this.resources.getString(R.string.open_till), closeTime);
                        // Closing at midnight is shown as the end of the day
                        return status.contains("00:00") ? status.replace("00:00", "24:00") : status;
                    }
                    rangeIndex++;
                }
                // Reached when every range has closed; the last range's close time is shown.
                return formatTime(this.resources.getString(R.string.closed_since), timeRanges.get(timeRanges.size() - 1).closeTime);
            }
            periodIndex++;
        }
        return this.resources.getString(R.string.closed);
    }

    /**
     * Prefix and time are joined with Locale.ENGLISH, so digits and AM/PM stay ASCII whatever the
     * device locale.
     */
    private static String formatTime(String prefix, Calendar calendar) {
        boolean is24HourFormat = DateFormat.is24HourFormat(BaseApplication.instance);
        if (is24HourFormat) {
            // HOUR_OF_DAY and MINUTE, so 13:05 prints as "13:05" and midnight as "00:00", the form
            // the midnight replacement looks for.
            return String.format(Locale.ENGLISH, "%s %02d:%02d", new Object[]{prefix, Integer.valueOf(calendar.get(11)), Integer.valueOf(calendar.get(12))});
        } else {
            // HOUR runs 0 to 11, so 0 is shown as 12: 00:30 gives "12:30 AM" and 13:05 gives
            // "01:05 PM" (AM_PM value 1 is PM).
            int hour = calendar.get(10);
            if (hour == 0) {
                hour = 12;
            }
            return String.format(Locale.ENGLISH, "%s %02d:%02d %s", new Object[]{prefix, Integer.valueOf(hour), Integer.valueOf(calendar.get(12)), calendar.get(9) == 1 ? "PM" : "AM"});
        }
    }
}
