/*
 * Checks the notification queries against a real SQLite file that Robolectric provides, with the
 * table made by NotificationTableCreator. Before each test the database is opened and
 * ComponentHolder.component is replaced by a proxy whose getDatabase returns it. Three rows are
 * then inserted: a and b live, and c marked deleted. After each test the helper is closed, the
 * file is deleted and the component is cleared, so no rows or wiring carry over to the next test.
 */
package velrato.android.virtuagym.structure.domain.notification;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

/** The notification center's reads and writes on the notification table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class NotificationTableTest {

    /**
     * The helper is kept so that closeDatabase closes the same helper that opened the database.
     */
    private SQLiteOpenHelper helper;
    private SQLiteDatabase db;
    private final NotificationQuery query = new NotificationQuery();

    @Before
    public void openDatabase() {
        // The version stays at 1 and the file is deleted after every test, so onCreate builds the
        // table on a new file and onUpgrade has nothing to do.
        helper = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "notifications.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                new NotificationTableCreator().createTable(database);
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
        db = helper.getWritableDatabase();
        // The proxy answers only getDatabase; any other component method throws with its name, so
        // code that needs more wiring fails at once.
        ComponentHolder.component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class[]{AppComponent.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getDatabase")) {
                        return db;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        query.notificationTable = new NotificationMapper();
        // The timestamps are out of insertion order (1000, 3000, 2000), so the ordering check
        // shows sorting by timestamp rather than by insertion. Row c has the middle time but is
        // deleted.
        store("a", 1000, false);
        store("b", 3000, false);
        store("c", 2000, true);
    }

    @After
    public void closeDatabase() {
        helper.close();
        RuntimeEnvironment.getApplication().deleteDatabase("notifications.db");
        ComponentHolder.component = null;
    }

    /**
     * Inserts a row straight into the table, bypassing the mapper, with viewed, clicked and dirty
     * all 0.
     */
    private void store(String guid, long timestamp, boolean deleted) {
        ContentValues values = new ContentValues();
        values.put("push_notification_guid", guid);
        values.put("notification_text", "text " + guid);
        values.put("viewed", 0);
        values.put("clicked", 0);
        values.put("dirty", 0);
        values.put("deleted", deleted ? 1 : 0);
        values.put("timestamp", timestamp);
        db.insert("notification", null, values);
    }

    @Test
    public void theListShowsTheLiveNotificationsNewestFirstAndOneCanBeRemovedByItsGuid() {
        // Expected result: b (3000) then a (1000). Row c is left out because it is deleted, even
        // though its timestamp of 2000 would place it between them.
        List<Notification> shown = query.loadNotifications().toBlocking().value();
        assertEquals(2, shown.size());
        assertEquals("b", shown.get(0).guid);
        assertEquals("a", shown.get(1).guid);

        // The delete reports 1 row, and after it only a is listed.
        assertEquals(Integer.valueOf(1), new NotificationDeleteByGuid(Collections.singletonList(shown.get(0))).query().toBlocking().value());
        assertEquals(1, query.loadNotifications().toBlocking().value().size());
    }

    @Test
    public void openingTheCenterMarksEveryUnviewedNotificationViewed() {
        // The count is 3, so it includes the deleted row c, since all three rows were stored with
        // viewed 0.
        assertEquals(Integer.valueOf(3), query.countUnviewed().toBlocking().value());
        // Marking reports 3 changed rows, after which the unviewed count drops to 0.
        assertEquals(Integer.valueOf(3), new NotificationMarkAllViewed().query().toBlocking().value());
        assertEquals(Integer.valueOf(0), query.countUnviewed().toBlocking().value());
    }
}
