/*
 * Writes notifications one at a time into the notification table through replace, so a row whose
 * key conflicts with an existing one takes that row's place. countItem maps each field to its
 * column by hand, and the constructor injects dependencies before any item is handled.
 */
package velrato.android.virtuagym.structure.domain.notification;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.virtuagym.injection.AppComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * Inserts individual {@link Notification}s.
 */
public final class NotificationInsert extends ListCountTransaction {
    @Inject
    public NotificationMapper mapper;

    @Override
    public final int countItem(Object object) {
        Notification notification = (Notification) object;
        ContentValues contentValues = new ContentValues();
        contentValues.put("push_notification_guid", notification.guid);
        contentValues.put("notification_text", notification.text);
        contentValues.put("notification_image", notification.image);
        contentValues.put("deeplink", notification.deeplink);
        // Booleans are stored as 1 or 0; timestamp is dereferenced without a check, so every
        // notification needs a non-null timestamp.
        contentValues.put("viewed", notification.viewed ? 1 : 0);
        contentValues.put("clicked", notification.clicked ? 1 : 0);
        contentValues.put("dirty", notification.dirty ? 1 : 0);
        contentValues.put("timestamp", notification.timestamp.getMillis());
        contentValues.put("deleted", notification.deleted ? 1 : 0);
        // A positive result from replace counts as one stored item, and anything else counts as
        // zero.
        return database.replace("notification", null, contentValues) > 0 ? 1 : 0;
    }

    public NotificationInsert(List<Notification> notifications) {
        super(notifications);
        // A new AppComponent is built from the shared ComponentHolder.component on every
        // construction, and injection runs after super so the fields are set before countItem is
        // called.
        AppComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }
}
