package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import java.util.List;

import javax.inject.Inject;

import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Runs the full club sync in order: download clubs, reload all stored clubs, then run
 * ClubSyncCombiner's four sub-syncs if any club exists. ClubSyncSubscriber chains these steps for
 * a subscriber. Its success observer publishes a CLUB sync-finished event before the base
 * completion logic.
 */
public final class ClubSyncTask extends BaseSyncTask {
    @Inject
    public ClubSyncCombiner combiner;
    @Inject
    public ClubRepository settingsDb;
    @Inject
    public ClubsSyncAction clubs;

    public final class ClubSyncSubscriber implements Single.OnSubscribe {
        public ClubSyncSubscriber() {
        }

        @Override
        public final void call(Object subscriber) {
            SingleSubscriber t = (SingleSubscriber) subscriber;
            // This anonymous subclass publishes the finished event first and then lets
            // super.call() do the usual completion.
            SyncStartedAction observer = new SyncStartedAction(t, "club sync task finished", SyncManager.SyncType.CLUB) {
                @Override
                public final void call() {
                    SyncEvents.publishSyncFinished(SyncManager.SyncType.CLUB);
                    super.call();
                }
            };
            SyncErrorHandler errorHandler = new SyncErrorHandler(t);
            // The steps run strictly in order: ClubsSyncAction, then SettingsLoader, then
            // EmptyCheckMapper. An error at any step skips the rest and reaches errorHandler.
            Single.create(ClubSyncTask.this.clubs).flatMap(new SettingsLoader()).flatMap(new EmptyCheckMapper()).subscribe(observer, errorHandler);
        }

        private final class SettingsLoader implements Func1 {
            private SettingsLoader() {
            }

            @Override
            public final Object call(Object value) {
                // The download step's result is discarded. All clubs are read back through the
                // repository so the next step checks the stored data.
                Single loadSettingsCall = ClubSyncTask.this.settingsDb.loadAll();
                return loadSettingsCall;
            }
        }

        private final class EmptyCheckMapper implements Func1 {
            private EmptyCheckMapper() {
            }

            @Override
            public final Object call(Object value) {
                List hasItems = (List) value;
                Single syncCall;
                // With no stored clubs there is nothing to sync further, so the chain ends with
                // Integer 0.
                if (hasItems.isEmpty() == true) {
                    syncCall = ScalarSynchronousSingle.create(Integer.valueOf(0));
                } else {
                    // The 0L is only a seed; ClubSyncCombiner ignores it and returns the combined
                    // sub-sync Single.
                    syncCall = ScalarSynchronousSingle.create(Long.valueOf(0L)).flatMap(ClubSyncTask.this.combiner);
                }
                return syncCall;
            }
        }
    }

    @Inject
    public SyncEvents monitor;
}
