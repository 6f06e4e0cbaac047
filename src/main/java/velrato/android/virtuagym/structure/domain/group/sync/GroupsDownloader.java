/*
 * Downloads the joined groups from groupApi and replaces the locally stored groups with them,
 * acting as a Single source. GroupsSaver first deletes all stored groups and then saves the
 * downloaded list. Success goes to a SyncStartedAction tagged GROUPS, and failure goes to a
 * SyncErrorHandler; both wrap the same subscriber.
 */
package velrato.android.virtuagym.structure.domain.group.sync;

import velrato.android.common.structure.domain.api.group.service.GroupService;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStorage;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class GroupsDownloader implements Single.OnSubscribe {
    public GroupService groupApi;
    public FitGroupStorage groupStore;

    @Override
    public final void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        SyncStartedAction timedAction = new SyncStartedAction(subscriber, "joined groups downloaded", SyncManager.SyncType.GROUPS);
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(subscriber);
        // The save runs inside a flatMap on the delete's result, so it starts only after the
        // delete succeeds. A failure in the download or the delete skips the save and reaches
        // syncErrorHandler.
        this.groupApi.getJoinedGroups().flatMap(new GroupsSaver((byte) 0)).subscribe(timedAction, syncErrorHandler);
    }

    // Replaces all stored groups with the downloaded ones.
    final class GroupsSaver implements Func1 {
        private GroupsSaver() {
        }

        GroupsSaver(byte b) {
            this();
        }

        @Override
        public final Object call(Object obj) {
            final List list = (List) obj;
            return FitGroupStorage.deleteAllFitGroups().flatMap(new Func1() {
                @Override
                public final Object call(Object obj2) {
                    Object saveFitGroups;
                    saveFitGroups = FitGroupStorage.saveFitGroups(list);
                    return saveFitGroups;
                }
            });
        }
    }
}
