/*
 * Downloads notifications, applies them to local storage, and then records the notification sync
 * time. NotificationsSplitter splits the list into deleted entries, removed by guid, and the rest,
 * which are inserted. The two storage queries are zipped on the io scheduler. On success,
 * StoreSyncStateTask stores the current time as the NOTIFICATION last sync. Any failure goes to
 * SyncErrorHandler instead, so no time is stored.
 */
package velrato.android.virtuagym.structure.domain.notification.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.virtuagym.structure.domain.api.notification.api.NotificationApi;
import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.domain.notification.NotificationDeleteByGuid;
import velrato.android.virtuagym.structure.domain.notification.NotificationInsert;
import velrato.android.virtuagym.structure.domain.notification.Notification;
import velrato.android.virtuagym.structure.domain.sync.cache.StoreSyncStateTask;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncDataType;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class NotificationDownloader implements Single.OnSubscribe {
    public NotificationApi notificationApi;
    public NotificationStorage notificationStore;

    // Deletes the notifications flagged as deleted and stores all others.
    private final class NotificationsSplitter implements Func1 {
        private NotificationsSplitter() {
        }

        NotificationsSplitter(byte b) {
            this();
        }

        @Override
        public final Object call(Object obj) {
            List list = (List) obj;
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // For example, with three notifications where only the second has deleted set,
            // arrayList ends with one entry and arrayList2 with two.
            int i = 0;
            while (i < list.size()) {
                Notification notification = (Notification) list.get(i);
                if (notification.deleted) {
                    arrayList.add(notification);
                } else {
                    arrayList2.add(notification);
                }
                i++;
            }
            // zip needs a combiner. The empty action turned into a function discards both results
            // and returns null, so the zip only waits for both queries.
            Action2 emptyAction = Actions.empty();
            // If either query fails, the whole zip fails and the error reaches the downloader's
            // SyncErrorHandler.
            return Single.zip(new NotificationDeleteByGuid(arrayList).query(), new NotificationInsert(arrayList2).query(), Actions.toFunc(emptyAction)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        }
    }

    @Override
    public final void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        StoreSyncStateTask storeSyncStateTask = new StoreSyncStateTask(subscriber, "notifications downloaded", SyncDataType.SyncKind.NOTIFICATION);
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(subscriber);
        this.notificationApi.getNotifications().flatMap(new NotificationsSplitter((byte) 0)).subscribe(storeSyncStateTask, syncErrorHandler);
    }
}
