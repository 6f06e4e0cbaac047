/*
 * Turns off the Google Fit connection flag and sets its last-sync time to 0 in preferences. It
 * then logs the elapsed time to Crashlytics and reports success with 0. All of this happens
 * synchronously, before call returns.
 */
package velrato.android.virtuagym.structure.domain.data.clean.user;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.clean.activity.CleanTask;

import java.util.Locale;

import rx.SingleSubscriber;

public final class ClearGoogleFitSync extends CleanTask {

    private long startTime;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        startTime = System.currentTimeMillis();

        BaseApplication.prefs.setBoolean("google_fit.connection_enabled", false);
        BaseApplication.prefs.setLong("google_fit.last_sync", 0L);

        long elapsedTime = System.currentTimeMillis() - startTime;
        // The label here is the same string that ClearDeviceSettingsSync logs.
        com.crashlytics.android.Crashlytics.log(String.format(Locale.ENGLISH, "%s : %dms", "clean neo health connections", elapsedTime));

        subscriber.onSuccess(Long.valueOf(0L));
    }
}
