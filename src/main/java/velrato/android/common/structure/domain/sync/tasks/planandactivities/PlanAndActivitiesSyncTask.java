/*
 * Runs four syncs in a fixed order (plan definitions, plan instances, activities, then heart rate)
 * and reports to the caller's subscriber once the chain completes or fails. The four collaborator
 * fields are read only when the returned Single is subscribed, so they must be assigned before
 * that, not merely before sync() is called. Subscription and callbacks both happen on the IO
 * scheduler.
 */
package velrato.android.common.structure.domain.sync.tasks.planandactivities;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;
import velrato.android.common.structure.domain.sync.task.activity.ActivitySync;
import velrato.android.common.structure.domain.sync.tasks.heartrate.ActivityHeartRateSync;
import velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSyncTask;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceSyncTask;

import rx.schedulers.Schedulers;

/**
 * The plan and activities sync task, running the plan definition, plan instance, activity and heart rate syncs together.
 */
public final class PlanAndActivitiesSyncTask extends BaseSyncTask {

    public PlanDefinitionSyncTask planDefinitionSync;

    public ActivitySync activitySync;

    public PlanInstanceSyncTask planInstanceSync;

    public ActivityHeartRateSync heartRateSync;

    /**
     * Creates a new plan and activities sync task.
     */
    public PlanAndActivitiesSyncTask() {
    }

    /**
     * Each subscription to the returned Single builds a fresh SyncSubscriber and so runs the whole
     * chain again.
     */
    public rx.Single<Long> sync() {
        return rx.Single.create(new SyncSubscriber());
    }

    private final class SyncSubscriber implements rx.Single.OnSubscribe {

        @Override
        public void call(Object o) {
            rx.SingleSubscriber subscriber = (rx.SingleSubscriber) o;
            com.crashlytics.android.Crashlytics.log("Run plan and activities sync task");
            // TimedAction is passed as the completion callback, so it fires only after all four
            // steps have succeeded.
            TimedAction timedAction = new TimedAction<>(subscriber, "plan and activities sync task finished");
            SyncErrorHandler errorAction = new SyncErrorHandler(subscriber);
            // All four Singles are built here, but concat subscribes to each one only after the
            // previous one has succeeded; the first error stops the chain and goes to errorAction,
            // and the later steps never start.
            rx.Single planDefinitionSyncObservable = planDefinitionSync.sync();
            rx.Single planInstanceSyncObservable = planInstanceSync.createSyncObservable();
            rx.Single activitySyncObservable = activitySync.sync();
            // Emitted values are dropped by the empty onNext, so only completion or an error
            // reaches the subscriber.
            rx.Single
                    .concat(planDefinitionSyncObservable, planInstanceSyncObservable, activitySyncObservable, rx.Single.create(heartRateSync.new HeartRateSyncStarter()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(rx.functions.Actions.empty(), errorAction, timedAction);
        }

    }

}
