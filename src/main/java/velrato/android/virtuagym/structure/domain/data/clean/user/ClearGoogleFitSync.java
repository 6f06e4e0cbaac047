package velrato.android.virtuagym.structure.domain.data.clean.user;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.clean.activity.CleanTask;

import java.util.Locale;

import rx.j;

/**
 * Turns the Google Fit connection off in preferences and resets its last sync time.
 */
public final class ClearGoogleFitSync extends CleanTask {

    private long startTime;

    @Override
    public final void call(Object o) {
        j subscriber = (j) o;
        startTime = System.currentTimeMillis();

        BaseApplication.Preferences.put("google_fit.connection_enabled", false);
        // Storing 0L leaves no recorded sync point.
        BaseApplication.Preferences.put("google_fit.last_sync", 0L);

        long elapsedTime = System.currentTimeMillis() - startTime;
        com.crashlytics.android.a_2.a(String.format(Locale.ENGLISH, "%s : %dms", "clean neo health connections", elapsedTime));

        subscriber.a(Long.valueOf(0L));
    }
}
