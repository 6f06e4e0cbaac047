/*
 * Checks that the history card's query sums kcal of done activities per day over seven days, and
 * that the week grouper merges days of one week across a year change. Activities are written
 * through ActivityInstanceWriter with noon timestamps. The query runs from noon six days ago, and
 * its result is padded by DayFiller to one entry per day.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceStorageTest;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;

/**
 * The history card's data as its presenter loads it: the kcal of the user's done activities per
 * day of the last seven days, days without activity at zero.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HistoryQueryTest {

    @Rule
    public final DomainDatabaseRule database = new DomainDatabaseRule();

    /**
     * Noon of the day daysAgo back, in the default time zone. The hour is set to 12 so the
     * timestamp stays inside that day.
     */
    private static DateTime noon(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return DateTime.ofMillis(day.getTimeInMillis());
    }

    /**
     * Saves one activity for the user, blocking until the write finishes; order keeps each row
     * distinct.
     */
    private static void log(int userId, int daysAgo, boolean done, int order) {
        ActivityInstanceWriter.save(ActivityInstanceStorageTest.activity(7L, userId, order, noon(daysAgo), done)).toBlocking().value();
    }

    @Test
    public void lastSevenDaysSumTheKcalOfDoneActivitiesPerDay() {
        // The asserts imply 120 kcal per done activity. Today 2 × 120 = 240, two days ago 120,
        // total 360. The undone one, the one ten days back and user 43's are not counted.
        log(42, 0, true, 1);
        log(42, 0, true, 2);
        log(42, 0, false, 3);
        log(42, 2, true, 4);
        log(42, 10, true, 5);
        log(43, 0, true, 6);

        HistoryOptions options = new HistoryOptions();
        options.query = new HistoryQuery();
        options.query.mapper = new HistoryEntryMapper();
        options.query.user = new UserProfile();
        DateTime start = noon(6);
        // The start is noon six days ago, so index 0 is that day, index 4 is two days ago and
        // index 6 is today.
        List<HistoryEntry> week = options.query.queryHistory(start, HistoryQuery.PeriodType.DAILY)
                .map(options.new DayFiller(start)).toBlocking().value();

        assertEquals(7, week.size());
        assertEquals(240, week.get(6).kcal);
        assertEquals(120, week.get(4).kcal);
        int total = 0;
        for (HistoryEntry day : week) {
            total += day.kcal;
        }
        assertEquals(360, total);
        assertTrue(week.get(0).startDate.isSameDay(start));
    }

    @Test
    public void fourWeeksMergeTheDaysOfAWeekAcrossNewYear() {
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.DECEMBER, 31, 12, 0, 0);
        DateTime newYearsEve = DateTime.ofMillis(day.getTimeInMillis());
        day.set(2025, Calendar.JANUARY, 2, 12, 0, 0);
        DateTime secondOfJanuary = DateTime.ofMillis(day.getTimeInMillis());

        // 31 Dec 2024 is a Tuesday and 2 Jan 2025 a Thursday, in the same week. The first grouped
        // entry therefore holds 100 + 50 = 150.
        List<HistoryEntry> weeks = new HistoryOptions().new WeekGrouper(newYearsEve.startOfWeek()).call(Arrays.asList(
                new HistoryEntry(newYearsEve, 100, null), new HistoryEntry(secondOfJanuary, 50, null)));

        assertEquals(150, weeks.get(0).kcal);
    }
}
