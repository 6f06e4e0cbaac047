package velrato.android.common.structure.presentation.progresstracker.model.graph;

import velrato.android.common.structure.data.units.DateTime;

/**
 * One point of a progress graph: the value measured on a date, in the unit the graph shows.
 */
public final class ProgressTrackerEntry {
    public final DateTime date;
    public final float value;

    public ProgressTrackerEntry(DateTime date, float value) {
        this.date = date;
        this.value = value;
    }
}
