/*
 * Sends each locally stored notification whose dirty column equals 1 to the notification API, then
 * stores it again with dirty set to false. On subscribe, a QueryBuilder query loads the dirty
 * rows. UploadDirtyNotifications starts one upload per notification, each followed by a
 * ClearDirtyFlag insert, and merges them. Success goes to a TimedAction and failure to a
 * SyncErrorHandler, both sharing the subscriber.
 */
package velrato.android.virtuagym.structure.domain.notification.sync;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.api.notification.api.NotificationApi;
import velrato.android.virtuagym.structure.domain.notification.NotificationQuery;
import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.domain.notification.NotificationInsert;
import velrato.android.virtuagym.structure.domain.notification.Notification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class DirtyNotificationsUploader implements Single.OnSubscribe {
    public NotificationStorage notificationStore;
    public NotificationApi notificationApi;
    public NotificationQuery notificationDatabase;

    // Uploads each dirty notification and stores it again with the dirty flag cleared.
    private final class UploadDirtyNotifications implements Func1 {
        private UploadDirtyNotifications() {
        }

        UploadDirtyNotifications(byte b) {
            this();
        }

        @Override
        public final Object call(Object obj) {
            List list = (List) obj;
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                Notification notification = (Notification) list.get(i);
                // The flag is cleared only after execute succeeds for that notification, so a
                // failed upload leaves its stored row dirty for a later run.
                arrayList.add(DirtyNotificationsUploader.this.notificationApi.execute(notification).flatMap(new ClearDirtyFlag(notification)));
            }
            return NotificationApi.merge(arrayList);
        }

        private final class ClearDirtyFlag implements Func1 {
            private Notification notification;

            public ClearDirtyFlag(Notification notification) {
                this.notification = notification;
            }

            @Override
            public final Object call(Object obj) {
                // Changes the same object that was uploaded, then writes it back through
                // NotificationInsert as a one-element list.
                this.notification.dirty = false;
                return new NotificationInsert(Arrays.asList(this.notification)).query();
            }
        }
    }

    @Override
    public final void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        TimedAction timedAction = new TimedAction<>(subscriber, "dirty notifications updated");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(subscriber);
        // A row matches only when dirty is 1, and ClearDirtyFlag writes it back with dirty false
        // after its upload.
        this.notificationDatabase.queryNotifications(new QueryBuilder().select().clause("FROM", new String[]{"notification"}).clause("WHERE", "dirty").equalTo((Object) Integer.valueOf(1)).build()).flatMap(new UploadDirtyNotifications((byte) 0)).subscribe(timedAction, syncErrorHandler);
    }
}
