/*
 * Reads notifications from the database. Each query goes through a query task whose result is
 * mapped: cursors become Notification lists through the injected NotificationMapper, or become a
 * row count. loadNotifications builds its SQL and hands it to queryNotifications. countUnviewed
 * runs raw SQL and closes its cursor inside the map.
 */
package velrato.android.virtuagym.structure.domain.notification;

import android.database.Cursor;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.db.operations.RawQueryTask;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;

public final class NotificationQuery extends BaseDatabaseSource {

    @Inject
    public NotificationMapper notificationTable;

    /**
     * The mapper is built from notificationTable on each call, so injection must happen first.
     */
    public final Single<List<Notification>> queryNotifications(QueryBuilder.BuiltQuery query) {
        return new CursorQueryTask(query).query()
                .map(new CursorListMapper(notificationTable));
    }

    /**
     * Selects from notification where deleted equals 0, newest timestamp first, at most 50 rows.
     */
    public final Single<List<Notification>> loadNotifications() {
        return queryNotifications(new QueryBuilder()
                .select()
                .clause("FROM", new String[]{NotificationTableCreator.TABLE_NAME})
                .clause("WHERE", NotificationTableCreator.COLUMN_NAME_DELETED)
                .equalTo(0)
                .clause("ORDER BY", new String[]{NotificationTableCreator.COLUMN_NAME_TIMESTAMP + " DESC"})
                .limit(50)
                .build());
    }

    /**
     * Counts rows with viewed = 0 by fetching them and reading the cursor's row count; deleted
     * rows are not excluded here, unlike in loadNotifications.
     */
    public final Single<Integer> countUnviewed() {
        return new RawQueryTask("SELECT * FROM "
                + NotificationTableCreator.TABLE_NAME + " WHERE "
                + NotificationTableCreator.COLUMN_NAME_VIEWED + " = 0").query().map(new Func1() {
            @Override
            public Object call(Object objects) {
                Cursor cursor = (Cursor) objects;
                // A null cursor and an empty one both give 0; three unviewed rows give 3.
                int count = cursor != null && cursor.getCount() > 0 ? cursor.getCount() : 0;
                // The cursor is closed inside the map because only the count travels downstream.
                if (cursor != null) {
                    cursor.close();
                }
                return count;
            }
        });
    }

}
