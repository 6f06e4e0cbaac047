package velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model;

/**
 * Collects the values a parser reads from the two packets of a day's totals. month counts from
 * 0, as in Calendar.
 */
public final class DailyRecordBuilder {
    public byte daysAgo;
    public int year, month, day;
    public int totalSteps;
    public int runningSteps;
    public int calories;
    public float distanceKm;
    public int durationMinutes;
    public int sleepMinutesAm, sleepMinutesPm;

    public final DailyRecord build() {
        return new DailyRecord(this);
    }
}
