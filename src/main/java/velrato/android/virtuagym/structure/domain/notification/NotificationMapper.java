/*
 * Converts notifications into the domain Notification model from two sources: API JSON models and
 * local database cursor rows. Notifications built from JSON always get false for the dirty flag,
 * while cursor rows carry the stored dirty column.
 */
package velrato.android.virtuagym.structure.domain.notification;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.api.notification.jsonmodel.NotificationJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class NotificationMapper implements CursorMapper.CursorConverter, CursorMapper.Converter<NotificationJsonModel, Notification> {
    @Override
    public final List<Notification> fromJsonModels(List<NotificationJsonModel> notificationJsonModels) {
        // A fresh list is built on each call. Items keep their input order, and an empty input
        // yields an empty list.
        List<Notification> notifications = new ArrayList<>();

        for (int i = 0; i < notificationJsonModels.size(); i++) {
            try {
                if (false) {
                    throw (InvalidJsonModelException) null;
                }
                NotificationJsonModel item = notificationJsonModels.get(i);
                // The JSON timestamp is treated as milliseconds, the same way fromCursor reads the
                // timestamp column.
                DateTime timestamp = DateTime.ofMillis(item.timestamp);
                notifications.add(new Notification(item.pushNotificationGuid, item.notificationText, item.notificationImage, item.deeplink, item.viewed, item.clicked, item.deleted, false, timestamp));
            } catch (InvalidJsonModelException e) {
                CrashReporter.logException(e);
            }
        }

        return notifications;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        // Columns are looked up by name, so the cursor must be positioned on a row that has all
        // nine named columns.
        return new Notification(
                CursorHelper.getString(cursor, "push_notification_guid"),
                CursorHelper.getString(cursor, "notification_text"),
                CursorHelper.getString(cursor, "notification_image"),
                CursorHelper.getString(cursor, "deeplink"),
                CursorHelper.getBoolean(cursor, "viewed"),
                CursorHelper.getBoolean(cursor, "clicked"),
                CursorHelper.getBoolean(cursor, "deleted"),
                CursorHelper.getBoolean(cursor, "dirty"),
                DateTime.ofMillis(CursorHelper.getLong(cursor, "timestamp"))
        );
    }
}
