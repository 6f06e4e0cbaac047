package velrato.android.common.structure.domain.sync.tasks.planandactivities;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.common.structure.domain.sync.tasks.BaseSyncTask;
import velrato.android.common.structure.domain.sync.task.activity.ActivitySync;
import velrato.android.common.structure.domain.sync.tasks.heartrate.ActivityHeartRateSync;
import velrato.android.common.structure.domain.sync.tasks.plandefinition.PlanDefinitionSyncTask;
import velrato.android.common.structure.domain.sync.planinstance.PlanInstanceSyncTask;

import rx.schedulers.Schedulers;

/**
 * The plan and activities sync task, running the plan definition, plan instance, activity and heart rate syncs together.
 */
public final class PlanAndActivitiesSyncTask extends BaseSyncTask {

    /**
     * These fields are public and the constructor leaves them null; all four must be set before
     * sync() is subscribed to, since SyncSubscriber calls them directly.
     */
    public PlanDefinitionSyncTask planDefinitionSync;

    public ActivitySync activitySync;

    public PlanInstanceSyncTask planInstanceSync;

    public ActivityHeartRateSync heartRateSync;

    /**
     * Creates a new plan and activities sync task.
     */
    public PlanAndActivitiesSyncTask() {
    }

    @Override
    public rx.i<Long> sync() {
        // Nothing runs until the returned observable is subscribed. Each subscription asks the
        // child tasks for fresh observables.
        return rx.i.a(new SyncSubscriber());
    }

    private final class SyncSubscriber implements rx.i.a_2 {

        @Override
        public void call(Object o) {
            rx.j subscriber = (rx.j) o;
            com.crashlytics.android.a_2.a("Run plan and activities sync task");
            // The timed action and the error handler both report to this task's own subscriber, so
            // the combined run finishes or fails there.
            TimedAction timedAction = new TimedAction<>(subscriber, "plan and activities sync task finished");
            SyncErrorHandler errorAction = new SyncErrorHandler(subscriber);
            rx.i planDefinitionSyncObservable = planDefinitionSync.sync();
            rx.i planInstanceSyncObservable = planInstanceSync.sync();
            rx.i activitySyncObservable = activitySync.sync();
            rx.i
                    .a(planDefinitionSyncObservable, planInstanceSyncObservable, activitySyncObservable, rx.i.a(heartRateSync.new SyncSubscriber()))
                    .b(Schedulers.io())
                    .a(Schedulers.io())
                    .a(rx.b.d_2.a(), errorAction, timedAction);
        }

    }

}
