/*
 * Wraps a long with its TimeUnit and answers calendar questions about it. Every field lookup goes
 * through asCalendar, which uses the device's default time zone and locale, so day, week and year
 * results change with those settings. Derived instants such as startOfDay or endOfWeek come back
 * as new millisecond-based instances.
 */
package velrato.android.common.structure.data.units;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A wrapper for a long that knows its time unit.
 */
public final class DateTime {

    private final long value;
    private final TimeUnit unit;

    public DateTime(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public static DateTime ofMillis(long millis) {
        return new DateTime(millis, TimeUnit.MILLISECONDS);
    }

    public static DateTime ofSeconds(long seconds) {
        return new DateTime(seconds, TimeUnit.SECONDS);
    }

    public static DateTime now() {
        return new DateTime(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * TimeUnit conversion truncates, so ofMillis(1999).getSeconds() is 1.
     */
    public final long getSeconds() {
        return unit.toSeconds(value);
    }

    public final long getMillis() {
        return unit.toMillis(value);
    }

    public final Date toDate() {
        return new Date(getMillis());
    }

    public final Calendar toCalendar() {
        return asCalendar(this);
    }

    /**
     * withTime keeps the date and zeroes the milliseconds, so this gives 00:00:00.000 local time.
     */
    public final DateTime startOfDay() {
        return withTime(0, 0, 0);
    }

    public final DateTime noon() {
        return withTime(12, 0, 0);
    }

    public final DateTime endOfDay() {
        // Ends at 23:59:59.000, so instants later within that last second fall after it.
        return withTime(23, 59, 59);
    }

    public final DateTime endOfWeek() {
        Calendar calendar = asCalendar(this);
        // Only the weekday changes, and the time of day stays as it was.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6); // End of week = first day of week + 6
        return new DateTime(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * The time of day is kept, so chain startOfDay to get midnight.
     */
    public final DateTime startOfWeek() {
        Calendar calendar = asCalendar(this);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return new DateTime(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    public final boolean isToday() {
        return isSameDay(DateTime.now());
    }

    public final boolean isTomorrow() {
        // Built from the current moment plus one calendar day, then compared by day and year.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(new DateTime(tomorrow.getTimeInMillis(), TimeUnit.MILLISECONDS));
    }

    public final boolean isYesterday() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(new DateTime(yesterday.getTimeInMillis(), TimeUnit.MILLISECONDS));
    }

    public final boolean isSameDay(DateTime other) {
        // Both checks are needed, because the same day number in different years is a different
        // day.
        boolean day = dayOfYear(other) == dayOfYear(this);
        boolean year = yearOf(other) == yearOf(this);
        return day && year;
    }

    private static int dayOfYear(DateTime dateTime) {
        return asCalendar(dateTime).get(Calendar.DAY_OF_YEAR);
    }

    public static int weekOfYear(DateTime dateTime) {
        return asCalendar(dateTime).get(Calendar.WEEK_OF_YEAR);
    }

    public static int yearOf(DateTime dateTime) {
        return asCalendar(dateTime).get(Calendar.YEAR);
    }

    public final boolean isInPast() {
        DateTime now = DateTime.now();
        // Compares whole seconds, so an instant earlier within the current second does not count
        // as past.
        return getSeconds() < now.getSeconds();
    }

    public final boolean isBefore(DateTime other) {
        // Compares the underlying instants, so equal instants are neither before nor after each
        // other.
        return asCalendar(this).before(asCalendar(other));
    }

    public final boolean isAfter(DateTime other) {
        return asCalendar(this).after(asCalendar(other));
    }

    public final String toRelativeString() {
        // Uses minimum resolution 0 and abbreviated formatting, relative to the current time.
        String relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(getMillis(),
                System.currentTimeMillis(),
                0,
                DateUtils.FORMAT_ABBREV_ALL
        ).toString();
        return relativeTimeSpanString;
    }

    public final DateTime withTime(int hour, int minute, int second) {
        Calendar calendar = asCalendar(this);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Zeroing milliseconds makes results for the same date equal whatever the original
        // sub-second part was.
        calendar.set(Calendar.MILLISECOND, 0);
        return new DateTime(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    public static Calendar asCalendar(DateTime dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime.getMillis());
        return calendar;
    }

    @Override
    public final String toString() {
        return toDate().toString();
    }

    public final int getDayOfMonth() {
        return asCalendar(this).get(Calendar.DAY_OF_MONTH);
    }

    public final int getMonth() {
        // Calendar months are zero-based, so January is 0.
        return asCalendar(this).get(Calendar.MONTH);
    }
}
