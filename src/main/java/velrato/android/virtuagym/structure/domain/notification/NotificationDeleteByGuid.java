/*
 * Removes notifications one by one, matching each on the push_notification_guid column.
 */
package velrato.android.virtuagym.structure.domain.notification;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;

import java.util.List;

/**
 * Deletes individual {@link Notification}s.
 */
public final class NotificationDeleteByGuid extends ListCountTransaction {
    @Override
    public final int countItem(Object object) {
        Notification notification = (Notification) object;
        String guid = notification.guid;
        // The item counts as 1 if the delete removed at least one row and as 0 otherwise, so
        // several rows sharing a guid still add only 1 to the total.
        return database.delete("notification", String.format("%s = ?", "push_notification_guid"),
                guid == null ? new String[0] : new String[]{guid}) > 0 ? 1 : 0;
    }

    public NotificationDeleteByGuid(List<Notification> notifications) {
        super(notifications);
    }
}
