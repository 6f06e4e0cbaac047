/*
 * Synchronously removes every preference whose key starts with "device.", logs the elapsed
 * milliseconds to Crashlytics, and reports success with 0 before call returns.
 */
package velrato.android.virtuagym.structure.domain.data.clean.user;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.clean.activity.CleanTask;

import java.util.Locale;

import rx.SingleSubscriber;

public final class ClearDeviceSettingsSync extends CleanTask {
    /**
     * Set at the start of each call; only the duration of the current call is derived from it.
     */
    private long startTime;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        startTime = System.currentTimeMillis();

        BaseApplication.prefs.removePrefixedKeys("device.");

        long elapsedTime = System.currentTimeMillis() - startTime;
        // Produces "<label> : <n>ms"; Locale.ENGLISH keeps the digits ASCII whatever the device
        // locale is.
        com.crashlytics.android.Crashlytics.log(String.format(Locale.ENGLISH, "%s : %dms", "clean neo health connections", elapsedTime));

        subscriber.onSuccess(Long.valueOf(0L));
    }
}
