package velrato.android.common.structure.presentation.progresstracker.model.graph;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.progresstracker.util.date.ProgressTrackerCalculator;

/**
 * The time frame a progress graph covers: its period and its first and last day, both included.
 */
public final class ProgressTrackerSummary {

    /**
     * The length of a time frame, counted back from its end.
     */
    public enum Period {
        WEEK,
        MONTH,
        THREE_MONTHS,
        YEAR,
        ALL
    }

    private final Period period;
    public final DateTime startDate;
    public final DateTime endDate;

    public ProgressTrackerSummary(Period period, DateTime startDate, DateTime endDate) {
        this.period = period;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Period getPeriod() {
        return period;
    }

    public DateTime getStartTimestamp() {
        return startDate;
    }

    public DateTime getEndTimestamp() {
        return endDate;
    }

    /**
     * The number of days from the first to the last day: a week from Monday to Monday gives 7.
     */
    public int getDayCount() {
        return ProgressTrackerCalculator.daysBetween(startDate, endDate);
    }
}
