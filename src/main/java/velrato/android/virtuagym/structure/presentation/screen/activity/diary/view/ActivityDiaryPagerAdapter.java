package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.progresstracker.util.date.ProgressTrackerCalculator;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayFragment;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarPagerAdapter;

/**
 * One page per calendar day; each page is an ActivityDiaryDayFragment for that page's date.
 */
public final class ActivityDiaryPagerAdapter extends CalendarPagerAdapter {

    public ProgressTrackerCalculator dayCalculator;

    public ActivityDiaryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final CalendarUnit getUnit() {
        // Pages are whole days, which matches the day count used in getPositionForDate.
        return CalendarUnit.DAY;
    }

    @Override
    public final Fragment createFragment(DateTime dateTime) {
        return ActivityDiaryDayFragment.newInstance(dateTime);
    }


    public final int getPositionForDate(DateTime dateTime) {

        // Let's try to compute the distance in days between the selected view and the center view.
        DateTime dateTimeForCenterPage = getDateAt(getCenterPosition());
        // Both dates are set to midnight first, so the time of day cannot change the count.
        int days = ProgressTrackerCalculator.calculateDifference(dateTime.withTime(0, 0, 0), dateTimeForCenterPage.withTime(0, 0, 0));

        // If the selected date lies before the center date, subtract the number of days from the
        // total center item.
        if (dateTime.isBefore(dateTimeForCenterPage)) {
            // With the center at 500 and a date three days earlier (days = 3), this gives 497.
            return getCenterPosition() - days;
        } else {
            // Since the date will lie after the center date, we can simply add it to the center.
            return getCenterPosition() + days;
        }
    }

}
