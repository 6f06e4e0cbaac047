/*
 * Declares read queries for sync state, each answered asynchronously as an RxJava Single: counts
 * of stored items of several kinds and the times their last syncs ran. Some answers are typed
 * Number and others Long, so callers convert each as its type requires.
 */
package velrato.android.common.structure.domain.sync;

import rx.Single;

public interface SyncStateProvider {

    Single<Number> getActivityCount();

    Single<Number> getUnsyncedActivityCount();

    Single<Number> getLastActivitySyncTime();

    Single<Number> getDeletedActivityCount();

    Single<Long> getForceInsertedActivityCount();

    Single<Number> getAchievementDefinitionCount();

    Single<Number> getAchievementInstanceCount();

    Single<Long> getLastAchievementSyncTime();

    Single<Long> getLastDeletedSyncTime();

    Single<Number> getSettingsCount();

    Single<Long> getLastSettingsSyncTime();

    Single<Long> getLastNotificationSyncTime();

}
