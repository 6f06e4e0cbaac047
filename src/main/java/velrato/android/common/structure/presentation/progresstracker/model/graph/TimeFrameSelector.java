package velrato.android.common.structure.presentation.progresstracker.model.graph;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.library.resources.R;

/**
 * The time frames a progress graph can show, each ending today, and the one the user picked. The
 * first is picked until another is.
 */
public final class TimeFrameSelector {
    private static final ProgressTrackerSummary.Period[] PERIODS = ProgressTrackerSummary.Period.values();
    private static final int[] NAMES = {
            R.string.time_frame_week,
            R.string.time_frame_month,
            R.string.time_frame_three_months,
            R.string.time_frame_year,
            R.string.time_frame_all
    };

    private final Context context;
    private int selectedIndex;

    public TimeFrameSelector(Context context) {
        this.context = context;
    }

    public List<String> getTimeFrameNames() {
        List<String> names = new ArrayList<>();
        for (int name : NAMES) {
            names.add(context.getString(name));
        }
        return names;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The picked time frame, from the start of its first day to the end of today. ALL starts at 0
     * millis, which callers replace by the dates of the entries themselves.
     */
    public ProgressTrackerSummary getSelectedTimeFrame() {
        ProgressTrackerSummary.Period period = PERIODS[selectedIndex];
        DateTime end = DateTime.now().endOfDay();
        Calendar start = DateTime.now().startOfDay().toCalendar();
        switch (period) {
            case WEEK:
                start.add(Calendar.DAY_OF_YEAR, -7);
                break;
            case MONTH:
                start.add(Calendar.MONTH, -1);
                break;
            case THREE_MONTHS:
                start.add(Calendar.MONTH, -3);
                break;
            case YEAR:
                start.add(Calendar.YEAR, -1);
                break;
            case ALL:
            default:
                return new ProgressTrackerSummary(period, DateTime.ofMillis(0), end);
        }
        return new ProgressTrackerSummary(period, DateTime.ofMillis(start.getTimeInMillis()), end);
    }
}
