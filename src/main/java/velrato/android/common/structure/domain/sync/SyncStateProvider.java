package velrato.android.common.structure.domain.sync;

import rx.Observable;

/**
 * Exposes sync counters and last-sync times as observables; some getters emit Number and others
 * Long, so callers must not assume one type.
 */
public interface SyncStateProvider {

    Observable<Number> getActivityCount();

    Observable<Number> getUnsyncedActivityCount();

    Observable<Number> getLastActivitySyncTime();

    Observable<Number> getDeletedActivityCount();

    Observable<Long> getForceInsertedActivityCount();

    Observable<Number> getAchievementDefinitionCount();

    Observable<Number> getAchievementInstanceCount();

    Observable<Long> getLastAchievementSyncTime();

    Observable<Long> getLastDeletedSyncTime();

    Observable<Number> getSettingsCount();

    Observable<Long> getLastSettingsSyncTime();

    Observable<Long> getLastNotificationSyncTime();

}
