/*
 * Holds one day's totals from the device: steps, running steps, calories, distance in km, active
 * minutes, and sleep minutes split into AM and PM. It also turns its day, month and year into a
 * DateTime so that records can be sorted by date. The sync service sorts these records, pairs each
 * one with the record of the following day, and maps them to body metrics and stored activities.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.units.DateTime;

import java.util.Calendar;

public final class DailyRecord implements Comparable {
    private byte daysAgo;
    private int year, month, day;
    public int totalSteps;
    private int runningSteps;
    public int calories;
    public float distanceKm;
    public int durationMinutes;
    public int sleepMinutesAm, sleepMinutesPm;
    public DateTime date;

    @Override
    public final int compareTo(@NonNull Object o) {
        DailyRecord record = (DailyRecord) o;
        // Equal dates compare as 0. Anything but a DailyRecord throws ClassCastException.
        return Long.compare(date.getMillis(), record.date.getMillis());
    }

    /**
     * Copies every value from the builder, then builds date from a Calendar that starts at the
     * current instant. Only the date fields are changed, so the time of day is the one at
     * construction.
     */
    DailyRecord(DailyRecordBuilder data) {
        daysAgo = data.daysAgo;
        year = data.year;
        month = data.month;
        day = data.day;
        totalSteps = data.totalSteps;
        runningSteps = data.runningSteps;
        calories = data.calories;
        distanceKm = data.distanceKm;
        durationMinutes = data.durationMinutes;
        sleepMinutesAm = data.sleepMinutesAm;
        sleepMinutesPm = data.sleepMinutesPm;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        date = DateTime.ofMillis(calendar.getTimeInMillis());
    }

    @Override
    public final String toString() {
        return "Date: " + day + "-" + month + "-" + year +
                " | TotalStep: " + totalSteps +
                " | RunningSteps: " + runningSteps +
                " | Calories: " + calories +
                " | DistanceInKM: " + distanceKm +
                " | DurationInMinutes: " + durationMinutes +
                " | SleepMinutesAM: " + sleepMinutesAm +
                " | SleepMinutesPM: " + sleepMinutesPm +
                " | DaysAgo: " + (int) daysAgo;
    }
}
