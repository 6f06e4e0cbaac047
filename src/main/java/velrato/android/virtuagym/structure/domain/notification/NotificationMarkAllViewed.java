/*
 * Marks every unviewed notification as viewed and sets dirty on it as well, in a single update.
 */
package velrato.android.virtuagym.structure.domain.notification;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.operations.CountTransaction;

public final class NotificationMarkAllViewed extends CountTransaction {
    @Override
    public final int count() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("viewed", 1);
        contentValues.put("dirty", 1);

        // Only rows whose viewed column equals 0 match, so rows that are already viewed keep their
        // dirty flag unchanged.
        return database.update("notification", contentValues, String.format("%s = ?", "viewed"), buildArgs(0L));
    }
}
