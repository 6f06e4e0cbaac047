/*
 * Holds the context and prefs for the rate prompt, plus the length of a day in seconds.
 */
package velrato.android.common.structure.presentation.widget.dialog.rate;

import android.content.Context;

public final class RateUsHelper {
    public Context context;
    public RateDialogPrefs prefs;
    /**
     * 24 × 60 × 60 = 86400.
     */
    public static long secondsPerDay = 86400L;
}
