package velrato.android.common.structure.domain.units;

/**
 * Turns a duration given as a float of seconds into its hours, minutes, seconds and hundredths:
 * 3723.5 gives 1 h 2 min 3 s 50.
 */
public final class DurationConverter {

    public static Duration fromFloat(float seconds) {
        // Rounded to whole hundredths first, so 59.999 becomes 1 min 0 s 0 and not 59 s 100.
        long hundredths = Math.round(seconds * 100.0d);
        int wholeSeconds = (int) (hundredths / 100);
        return new Duration(wholeSeconds / 3600, (wholeSeconds % 3600) / 60, wholeSeconds % 60, (int) (hundredths % 100));
    }
}
