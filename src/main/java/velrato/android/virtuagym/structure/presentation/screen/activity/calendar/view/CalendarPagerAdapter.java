package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalendarPageFragment;

import java.util.Calendar;

/**
 * Pages are months, and each page fragment is built for its date.
 */
public final class CalendarPagerAdapter extends velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarPagerAdapter {

    public CalendarPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final CalendarUnit getUnit() {
        return CalendarUnit.MONTH;
    }

    @Override
    public final Fragment createFragment(DateTime date) {
        return ActivityCalendarPageFragment.newInstance(date);
    }

    public final int getPositionForDate(DateTime date) {
        // We find the difference in month, between the date that's currently centered in the view
        // and the date we want to scroll to. A difference of 3 months means that you have to scroll
        // either 3 pages to the left or 3 pages to the right depending on if your date is in the
        // future or the past.

        DateTime currentDate = getDateAt(getCenterPosition());
        // Both the YEAR and MONTH fields are counted. A centred March and a target of June in the
        // same year give 3, so the result is centre + 3.
        Calendar currentCalendar = DateTime.asCalendar(currentDate);
        Calendar targetCalendar = DateTime.asCalendar(date);
        int yearMonthDiff = Math.abs((currentCalendar.get(Calendar.YEAR) * 12 + currentCalendar.get(Calendar.MONTH))
                - (targetCalendar.get(Calendar.YEAR) * 12 + targetCalendar.get(Calendar.MONTH)));


        // Direction comes from isBefore(): earlier dates go left of the centre, and equal or later
        // dates go right.
        if (date.isBefore(currentDate)) {
            return getCenterPosition() - yearMonthDiff;
        } else {
            return getCenterPosition() + yearMonthDiff;
        }
    }

    @Override
    public final int getCount() {
        // Positions run from 0 to 72.
        return 73;
    }
}
