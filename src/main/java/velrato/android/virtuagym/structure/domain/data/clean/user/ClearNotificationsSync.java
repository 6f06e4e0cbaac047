/*
 * Unregisters the device and refreshes its token, then deletes all stored notifications. Success
 * goes to a ClearCacheTask for the NOTIFICATION sync kind, built with the caller's subscriber.
 * Errors from the delete are logged and forwarded through onError.
 */
package velrato.android.virtuagym.structure.domain.data.clean.user;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;
import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.domain.notification.NotificationDeleteAll;
import velrato.android.virtuagym.structure.domain.sync.cache.ClearCacheTask;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncDataType;

import rx.SingleSubscriber;
import rx.functions.Action1;

public final class ClearNotificationsSync extends CleanTask {

    public NotificationStorage notificationRepository;
    public DeviceRegistrationHelper notificationDao;

    @Override
    public final void call(SingleSubscriber<? super Long> o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        ClearCacheTask clearCacheTask = new ClearCacheTask(subscriber, "clean notifications", SyncDataType.SyncKind.NOTIFICATION);
        // notificationDao must be assigned before call. Both calls run before the delete is
        // started, so if either throws, nothing is deleted and the exception leaves call directly
        // instead of going through the subscriber.
        notificationDao.unregister();
        DeviceRegistrationHelper.refreshToken();
        new NotificationDeleteAll().query().subscribe(clearCacheTask, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                new ErrorLoggingAction().call(throwable);
                subscriber.onError(throwable);
            }
        });
    }
}
