package velrato.android.virtuagym.structure.domain.notification.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.virtuagym.structure.domain.api.notification.api.NotificationApi;
import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.domain.notification2.NotificationDeleteByGuid;
import velrato.android.virtuagym.structure.domain.notification2.NotificationInsert;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.domain.sync.cache.StoreSyncStateTask;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncDataType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fetches notifications and applies them locally: it deletes some and inserts the rest.
 */
public final class NotificationDownloader implements Observable.OnSubscribe {
    public NotificationApi notificationApi;
    public NotificationStorage notificationStore;

    // Deletes the notifications flagged as deleted and stores all others.
    private final class NotificationsSplitter implements Func1 {
        private NotificationsSplitter() {
        }

        NotificationsSplitter(byte b) {
            this();
        }

        /**
         * One pass puts each notification into exactly one of two lists, keeping their order. An
         * empty input gives two empty lists.
         */
        @Override
        public final Object call(Object obj) {
            List list = (List) obj;
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            int i = 0;
            while (i < list.size()) {
                Notification notification = (Notification) list.get(i);
                // Only the deleted flag decides the list; the dirty flag plays no part here.
                if (notification.deleted) {
                    arrayList.add(notification);
                } else {
                    arrayList2.add(notification);
                }
                i++;
            }
            Actions.EmptyAction emptyAction = Actions.a();
            // The delete and insert operations get disjoint lists, so no notification is both
            // removed and inserted.
            return Observable.a(new NotificationDeleteByGuid(arrayList).execute(), new NotificationInsert(arrayList2).execute(), Actions.a(emptyAction)).b(Schedulers.io()).a(Schedulers.io());
        }
    }

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        // The last sync time for the NOTIFICATION kind is recorded on completion, not when the
        // download starts.
        StoreSyncStateTask storeSyncStateTask = new StoreSyncStateTask(subscriber, "notifications downloaded", SyncDataType.SyncKind.NOTIFICATION);
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(subscriber);
        this.notificationApi.getNotifications().a(new NotificationsSplitter((byte) 0)).a(storeSyncStateTask, syncErrorHandler);
    }
}
