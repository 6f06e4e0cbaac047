/*
 * Declares the notification table's name and column names and creates the table through
 * TableBuilder. The GUID column is the table's unique key. The viewed and deleted flags drive the
 * unviewed count and the visible list in NotificationQuery. timestamp orders that list.
 */
package velrato.android.virtuagym.structure.domain.notification;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

public final class NotificationTableCreator implements TableSchema {

    public static final String TABLE_NAME = "notification";

    /**
     * Declared NOT NULL and UNIQUE, so a second row with the same GUID clashes with the existing
     * row.
     */
    public static final String COLUMN_NAME_PUSH_NOTIFICATION_GUID = "push_notification_guid";
    public static final String COLUMN_NAME_MESSAGE_TEXT   = "notification_text";
    public static final String COLUMN_NAME_IMAGE_URL = "notification_image";
    public static final String COLUMN_NAME_DEEPLINK = "deeplink";
    /**
     * 0 or 1 flag; countUnviewed counts the rows where it is 0.
     */
    public static final String COLUMN_NAME_VIEWED = "viewed";
    public static final String COLUMN_NAME_CLICKED = "clicked";
    /**
     * Indexed; loadNotifications orders by this column in descending order to list the newest
     * first.
     */
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    public static final String COLUMN_NAME_DIRTY = "dirty";
    /**
     * loadNotifications lists only rows where this is 0, so setting it hides a notification
     * without deleting its row.
     */
    public static final String COLUMN_NAME_DELETED = "deleted";

    @Override
    public void createTable(SQLiteDatabase db) {
        // No id column is added here, unlike member_note, so the GUID column is what identifies a
        // row.
        TableBuilder.create(db, TABLE_NAME)
                .addColumn(COLUMN_NAME_PUSH_NOTIFICATION_GUID, ColumnType.TEXT, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE).index()
                .addColumn(COLUMN_NAME_MESSAGE_TEXT, ColumnType.TEXT)
                .addColumn(COLUMN_NAME_IMAGE_URL, ColumnType.TEXT)
                .addColumn(COLUMN_NAME_DEEPLINK, ColumnType.TEXT)
                .addColumn(COLUMN_NAME_VIEWED, ColumnType.INTEGER)
                .addColumn(COLUMN_NAME_CLICKED, ColumnType.INTEGER)
                .addColumn(COLUMN_NAME_TIMESTAMP, ColumnType.INTEGER).index()
                .addColumn(COLUMN_NAME_DIRTY, ColumnType.INTEGER).index()
                .addColumn(COLUMN_NAME_DELETED, ColumnType.INTEGER)
                .create();
    }

    /**
     * Leaves the table as it is for every old version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {

    }

}
