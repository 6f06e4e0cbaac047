/*
 * Fetches every activity from the API and saves all items not flagged deleted to the local table
 * in one saveAll call, without comparing them to existing rows. In ActivitySync this runs only
 * after deleteAll has emitted, so it fills an emptied table. Completion goes to SyncStartedAction
 * under the ACTIVITY type, and errors go to SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.task.activity;

import velrato.android.common.structure.domain.api.activity.api.ActivityRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.NonNull;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public class ActivityForceInsertSync implements Single.OnSubscribe<Long> {

    public ActivityInstanceWriter activityDb;
    public ActivityRepository activityApi;

    @Override
    public void call(SingleSubscriber<? super Long> subscriber) {
        Action1<Integer> onCompleted = createInsertSubscriber(subscriber);
        Action1<Throwable> onError = new SyncErrorHandler(subscriber);

        loadActivities()
                .flatMap(new ForceInsertMapper())
                .subscribe(onCompleted, onError);
    }

    /**
     * Builds the completion action, tagged ACTIVITY, with the text from getSuccessMessage(). A
     * subclass can override it to report differently.
     */
    @NonNull
    public Action1<Integer> createInsertSubscriber(SingleSubscriber<? super Long> subscriber) {
        return new SyncStartedAction(subscriber, getSuccessMessage(), SyncManager.SyncType.ACTIVITY);
    }

    public Single<List<Activity2>> loadActivities() {
        return activityApi.getAllActivities();
    }

    @NonNull
    public String getSuccessMessage() {
        return "activities force inserted";
    }

    private final class ForceInsertMapper implements Func1<List<Activity2>, Single<Integer>> {

        private ForceInsertMapper() {
        }

        @Override
        public final Single<Integer> call(List<Activity2> activities) {
            // An empty download emits 0 and skips the database. A download in which every item is
            // flagged deleted still calls saveAll, but with an empty list.
            if (activities.isEmpty()) {
                return ScalarSynchronousSingle.create(0);
            }
            List<Activity2> newActivities = new ArrayList<>();
            for (int i = 0; i < activities.size(); i++) {
                Activity2 item = activities.get(i);
                if (!item.deleted) {
                    newActivities.add(item);
                }
            }

            return activityDb.saveAll(newActivities);
        }
    }
}
