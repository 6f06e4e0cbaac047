package velrato.android.virtuagym.structure.presentation.widget.calendarviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import velrato.android.common.structure.data.units.DateTime;

import java.util.Calendar;

public abstract class CalendarPagerAdapter extends FragmentStatePagerAdapter {

    private Calendar calendar;

    public enum CalendarUnit {
        DAY     ( Calendar.DAY_OF_YEAR  ),
        WEEK    ( Calendar.WEEK_OF_YEAR ),
        MONTH   ( Calendar.MONTH        ),
        YEAR    ( Calendar.YEAR         );

        private int mCalendarField;

        CalendarUnit(int calendarField) {
            this.mCalendarField = calendarField;
        }

        public final int getCalendarField() {
            return mCalendarField;
        }
    }

    public CalendarPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        DateTime dateTime = getDateAt(position);

        return createFragment(dateTime);
    }

    public abstract Fragment createFragment(DateTime dateTime);

    protected final int getCenterPosition() {
        // With 1000 pages, 1000 / 2f = 500.0 rounds to 500. Positions 0..999 then span 500 units
        // before the selected date and 499 after it.
        return Math.round(getCount() / 2f);
    }

    public final void setSelectedDate(DateTime date) {
        // This must be called before any page is requested, because getDateAt reads this
        // calendar.
        calendar = DateTime.asCalendar(date);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Large page count to simulate endless scrolling.
        return 1000;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page rebuild on notifyDataSetChanged, so a new selected date
        // refreshes all pages.
        return POSITION_NONE;
    }

    public abstract CalendarUnit getUnit();

    public final DateTime getDateAt(int position) {
        // For example, with unit WEEK, position 503 gives distance 3, which is three weeks after
        // the selected date.
        int distance = position - getCenterPosition();
        int unit = getUnit().getCalendarField();

        // A copy of the shared calendar is shifted and read, so the shared calendar always stays
        // at the selected date between calls.
        Calendar shifted = (Calendar) calendar.clone();
        shifted.add(unit, distance);
        DateTime date = DateTime.ofMillis(shifted.getTimeInMillis());

        return date;
    }

}
