package velrato.android.virtuagym.structure.presentation.widget.calendarviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import velrato.android.common.structure.data.units.DateTime;

public class CalendarViewPager extends ViewPager {

    private OnDateSelectedListener listener;

    private boolean pageListenerAdded;

    /**
     * Callback when user changes a date.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(DateTime dateTime);
    }

    /**
     * Stays true until setAdapter has selected the centre page, so that initial jump does not
     * report a date.
     */
    private boolean ignoreSelection = true;

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Only CalendarPagerAdapter is accepted, because page selection casts the adapter to it to
        // turn positions into dates.
        if (adapter instanceof CalendarPagerAdapter) {
            // If successful, select Adapter's center position.
            super.setAdapter(adapter);
            setCurrentItem(((CalendarPagerAdapter)adapter).getCenterPosition());

            // Page selections are ignored until an Adapter has been set and its center position selected.
            ignoreSelection = false;
        } else {
            throw new IllegalArgumentException("Should be of type CalendarPagerAdapter");
        }
    }

    public final void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        if (pageListenerAdded) {
            return;
        }
        pageListenerAdded = true;

        // Only the first call adds a page-change listener. It reports to the most recently set
        // listener.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!ignoreSelection) {
                    // This needs the adapter's selected date to be set already, since getDateAt
                    // reads it.
                    DateTime startDate = ((CalendarPagerAdapter) getAdapter()).getDateAt(position);

                    CalendarViewPager.this.listener.onDateSelected(startDate);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
