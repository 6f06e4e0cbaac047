package velrato.android.virtuagym.structure.domain.data.clean.user;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;
import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.domain.notification2.NotificationDeleteAll;
import velrato.android.virtuagym.structure.domain.sync.cache.CacheDataType;
import velrato.android.virtuagym.structure.domain.sync.cache.ClearCacheTask;

import rx.j;

/**
 * Drops the device's notification registration and deletes all stored notifications.
 */
public final class ClearNotificationsSync extends CleanTask {

    public NotificationStorage notificationRepository;
    public DeviceRegistrationHelper notificationDao;

    @Override
    public final void call(Object o) {
        j subscriber = (j) o;
        ClearCacheTask clearCacheTask = new ClearCacheTask(subscriber, "clean notifications", CacheDataType.SyncKind.NOTIFICATION);
        // Unregistering and the token refresh are both called before the delete starts. The
        // delete's result goes to ClearCacheTask for the NOTIFICATION kind.
        notificationDao.unregister();
        DeviceRegistrationHelper.refreshToken();
        new NotificationDeleteAll().query().a(clearCacheTask, new ErrorLoggingAction());
    }
}
