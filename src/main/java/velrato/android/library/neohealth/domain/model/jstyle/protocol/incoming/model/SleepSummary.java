/*
 * Holds one day's sleep minutes split at 6 PM, as summed by SleepSummaryParser, and orders
 * summaries by date. This ordering lets the sync service pair a day's evening sleep with the
 * following day's morning sleep.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.units.DateTime;

import java.util.Locale;

public final class SleepSummary implements Comparable {
    public DateTime date;
    public final int sleepTill6Pm, sleepFrom6Pm;

    @Override
    public final int compareTo(@NonNull Object o) {
        SleepSummary sleepSummary = (SleepSummary) o;
        // Equal dates compare as 0.
        return Long.compare(date.getMillis(), sleepSummary.date.getMillis());
    }

    /**
     * Throws IllegalArgumentException for a null date or one at or before the epoch. The parser
     * passes a null date when no packet carried a valid one, and the service catches this
     * exception.
     */
    public SleepSummary(DateTime date, int sleepTill6Pm, int sleepFrom6Pm) {
        this.date = date;
        this.sleepTill6Pm = sleepTill6Pm;
        this.sleepFrom6Pm = sleepFrom6Pm;

        if (this.date == null || this.date.getSeconds() <= 0L) {
            throw new IllegalArgumentException("Invalid timestamp");
        }
    }

    @Override
    public final String toString() {
        return String.format(Locale.ENGLISH, "Date: %s | SleepTill6PM: %d | SleepFrom6PM: %d",
                date.toDate().toString(), sleepTill6Pm, sleepFrom6Pm);
    }
}
