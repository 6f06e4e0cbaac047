/*
 * Deletes every row of the notification table in one delete call that has no where clause.
 */
package velrato.android.virtuagym.structure.domain.notification;

import velrato.android.common.structure.data.db.operations.CountTransaction;

public final class NotificationDeleteAll extends CountTransaction {
    @Override
    public final int count() {
        return database.delete("notification", null, null);
    }
}
