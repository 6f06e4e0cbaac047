package velrato.android.virtuagym.structure.presentation.widget.card.history.model;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.units.DateTime;

/**
 * Any history diary card entry. This can be for a day or week.
 */
public final class HistoryEntry {

    public DateTime startDate;
    /**
     * Null for day entries. For week entries it is set, and startDate is moved to the start of
     * that week.
     */
    public DateTime endDate;
    public int kcal;

    /**
     * Creates a new history card entry.

     * @param startDate The start date of this entry.
     * @param kcal The amount of kcal for this entry.
     * @param endDate An optional end date. A start/end pair determines a week.
     */
    public HistoryEntry(DateTime startDate, int kcal, @Nullable DateTime endDate) {
        this.startDate = startDate;
        this.kcal = kcal;
        this.endDate = endDate;
    }
}
