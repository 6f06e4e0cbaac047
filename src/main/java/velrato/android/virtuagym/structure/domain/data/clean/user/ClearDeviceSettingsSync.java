package velrato.android.virtuagym.structure.domain.data.clean.user;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.clean.activity.CleanTask;

import java.util.Locale;

import rx.j;

public final class ClearDeviceSettingsSync extends CleanTask {
    private long startTime;

    @Override
    public final void call(Object o) {
        j subscriber = (j) o;
        startTime = System.currentTimeMillis();

        // Removes every key starting with "device.". The dot matters: "device.x" is removed but
        // "devices.x" stays.
        BaseApplication.Preferences.removeAllWithPrefix("device.");

        long elapsedTime = System.currentTimeMillis() - startTime;
        com.crashlytics.android.a_2.a(String.format(Locale.ENGLISH, "%s : %dms", "clean neo health connections", elapsedTime));

        subscriber.a(Long.valueOf(0L));
    }
}
