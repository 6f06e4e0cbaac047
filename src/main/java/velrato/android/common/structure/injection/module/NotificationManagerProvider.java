/*
 * Provider that looks up the notification system service through the AppModule's context on each
 * get(). It casts the Object that getSystemService returns to NotificationManager.
 */
package velrato.android.common.structure.injection.module;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;

/**
 * The system notification manager.
 */
public final class NotificationManagerProvider implements Provider<NotificationManager> {

    private final AppModule module;

    public NotificationManagerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public NotificationManager get() {
        return (NotificationManager) module.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
