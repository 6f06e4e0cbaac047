/*
 * Holds a duration split into hours, minutes, seconds and millis, built either from the parts or
 * from an amount in any TimeUnit. It reports totals in seconds, minutes or hours, and millis are
 * left out of those totals.
 */
package velrato.android.common.structure.domain.units;

import java.util.concurrent.TimeUnit;

public final class Duration {
    public static final Duration ZERO = new Duration(0, 0, 0, 0);
    public int hours;
    public int minutes;
    public int seconds;
    public int millis;

    public Duration(int h, int min, int sec, int millis) {
        hours = h;
        minutes = min;
        seconds = sec;
        this.millis = millis;
    }

    public Duration(long value, TimeUnit unit) {
        // toSeconds drops any fraction of a second; 3725 seconds splits into 1 h, 2 min and 5 s.
        int duration = (int)unit.toSeconds(value);
        // Durations longer than a day or not positive stay zero
        if (duration > 86400 || duration <= 0) {
            return;
        }
        hours = duration / 3600;
        minutes = (duration % 3600) / 60;
        seconds = duration % 60;
        millis = Math.round(100 * ((duration % 1) / 1.0f));
    }

    public final int totalSeconds() {
        return (int)(TimeUnit.HOURS.toSeconds((long)hours) + TimeUnit.MINUTES.toSeconds((long)minutes) + (long)seconds);
    }

    public final float totalHours() {
        return (float)totalSeconds() / 3600.0F;
    }

    public final int totalMinutes() {
        // Rounds down to whole minutes, so 119 seconds gives 1.
        return (int)Math.floor((double)((float)totalSeconds() / (float)60));
    }
}
