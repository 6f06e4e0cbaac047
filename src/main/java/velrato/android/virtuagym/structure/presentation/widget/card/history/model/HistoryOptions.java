package velrato.android.virtuagym.structure.presentation.widget.card.history.model;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Func1;

/**
 * A helper class for owning user preferences and adding dummy rows to the diary card for days/weeks that have no history.
 */
@SuppressWarnings("unchecked")
public final class HistoryOptions {

    /**
     * A type which describes the amount of data chunks that we want to show in the card.
     */
    public enum Option {
        OPTION_7_DAYS(0), OPTION_4_WEEKS(1);

        private int mId;

        Option(int id) {
            this.mId = id;
        }

        public final int getId() {
            return mId;
        }
    }

    private static final String PREF_HISTORY_CARD_OPTION = "history_card_option";

    public HistoryQuery query;

    public static Option getOption() {
        // The stored value is the Option id, which matches its position in values(). When nothing
        // is stored, 0 gives the seven-day option. An out-of-range id also falls back to seven
        // days.
        int optionId = BaseApplication.prefs.getIntOrInit(PREF_HISTORY_CARD_OPTION, 0);
        try {
            return Option.values()[optionId];
        } catch (Exception e) {
            return Option.OPTION_7_DAYS;
        }
    }

    public static void setOption(Option option) {
        BaseApplication.prefs.setInt(PREF_HISTORY_CARD_OPTION, option.getId());
    }

    /**
     * Creates a new entry for all missing days that are in-between the start date and the current date.
     */
    public final class DayFiller implements Func1<List<HistoryEntry>, List<HistoryEntry>> {

        private DateTime start;

        public DayFiller(DateTime start) {
            this.start = start;
        }

        /**
         * Walks one day at a time from start through the end of today and emits exactly one entry
         * per day. That entry is the first input entry on that day, or a zero-kcal placeholder.
         * Other input entries on the same day are dropped. With start six days back, this yields
         * seven entries.
         */
        @Override
        public final List call(List items) {
            List<HistoryEntry> result = new ArrayList<>();
            Calendar calendar = DateTime.asCalendar(start);
            while (!DateTime.ofMillis(calendar.getTimeInMillis()).isAfter(DateTime.now().endOfDay())) {
                DateTime date = DateTime.ofMillis(calendar.getTimeInMillis());
                boolean found = false;
                for (HistoryEntry item : (List<HistoryEntry>)items) {
                    if (item.startDate.isSameDay(date)) {
                        result.add(item);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    result.add(new HistoryEntry(date, 0, null));
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            return result;
        }
    }

    /**
     * Takes daily entries and groups them into weekly ones.
     */
    public final class WeekGrouper implements Func1<List<HistoryEntry>, List<HistoryEntry>> {

        private DateTime start;

        public WeekGrouper(DateTime start) {
            this.start = start;
        }

        /**
         * Walks one week at a time from start through the end of today. Input entries with the
         * same start of week are merged: the first is kept and the later ones add their
         * kcal to it. Weeks with no entries get a zero-kcal entry.
         */
        @Override
        public final List call(List items) {
            List<HistoryEntry> result = new ArrayList<>();
            Calendar calendar = DateTime.asCalendar(start);
            while (!DateTime.ofMillis(calendar.getTimeInMillis()).isAfter(DateTime.now().endOfDay())) {

                DateTime date = DateTime.ofMillis(calendar.getTimeInMillis());
                boolean found = false;

                for (HistoryEntry item : (List<HistoryEntry>)items) {
                    boolean sameWeek = date.startOfWeek().isSameDay(item.startDate.startOfWeek());
                    if (!sameWeek) {
                        // Skip!
                        continue;
                    }
                    if (!found) {
                        // First item found.
                        item.startDate = item.startDate.startOfWeek();
                        item.endDate = item.startDate.endOfWeek();
                        result.add(item);
                        found = true;
                    } else {
                        // Need to add to existing item found in the results.
                        HistoryEntry last = result.get(result.size() - 1);
                        last.kcal += item.kcal;
                        result.set(result.size() - 1, last);
                    }
                }
                if (!found) {
                    // Nothing found. Add empty item.
                    result.add(new HistoryEntry(date.startOfWeek(), 0, date.endOfWeek()));
                }
                // Each step keeps the weekday of start. With start on the first day of the week
                // three weeks back, the loop yields four entries.
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
            }
            return result;
        }
    }
}
