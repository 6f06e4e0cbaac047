package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.common.structure.data.ObservableHelper;
import velrato.android.library.neohealth.domain.model.jstyle.device.data.model.ActivityForDay;
import velrato.android.library.neohealth.domain.model.jstyle.device.data.model.DetailedActivityForDay;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Source of the day data and sync requests the service subscribes to. It also receives what the
 * service reports while syncing.
 */
public abstract class SyncRepository extends ObservableHelper {

    public abstract Subscription subscribeToActivities(Action1<ActivityForDay> callback);

    public abstract Subscription subscribeToDetailedActivities(Action1<DetailedActivityForDay> callback);

    public abstract Subscription subscribeToSyncRequest(Action1 callback);

    /**
     * Receives the number of packets still queued.
     */
    public abstract void showProgress(Integer progress);

    public abstract void saveActivity(ActivityForDay activity);

    public abstract void saveDetailedActivity(DetailedActivityForDay detailedActivity);

    public abstract void cancelSync();

    public abstract void resetSync();

    public abstract void notifyPacketsSent();

    /**
     * Called after notifyPacketsSent, only when the last answer was to command 61.
     */
    public abstract void notifyDeviceDone();
}
