/*
 * Only sync state is reset here and no rows are deleted. The subscriber receives success with 0
 * synchronously, before call returns.
 */
package velrato.android.virtuagym.structure.domain.data.clean.user;

import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.sync.SyncManager;

import java.util.Locale;

import rx.SingleSubscriber;

/**
 * Calls SyncManager.resetLastSync for ACTIVITY_DEFINITION_MINE and logs how long the call took.
 */
public final class ClearUserActivityDefinitionsSync extends CleanTask {

    private long startTime;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        startTime = System.currentTimeMillis();
        SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_MINE);
        long elapsedTime = System.currentTimeMillis() - startTime;
        com.crashlytics.android.Crashlytics.log(String.format(Locale.ENGLISH, "%s : %dms", "clean user activity definitions", elapsedTime));
        // There is no error path: an exception from resetLastSync leaves call directly and never
        // reaches onError.
        subscriber.onSuccess(Long.valueOf(0L));
    }
}
