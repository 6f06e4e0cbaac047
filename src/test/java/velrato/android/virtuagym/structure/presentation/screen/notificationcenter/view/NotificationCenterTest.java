/*
 * Seeds the app database with three notifications, one marked deleted, and opens the notification
 * center. It idles the main looper until the list is filled. It then checks that the list shows
 * only the two live rows and that no row in the table is left unviewed. The helper inserts each
 * row with all flags cleared apart from the deleted one.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.notification.NotificationTableCreator;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The notification center lists the live notifications and, once opened, counts them all as seen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    @Before
    public void runQueriesInPlace() {
        // Database queries scheduled on IO run synchronously, so idling the main looper is enough
        // for the list to load.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    @Test
    public void theLiveNotificationsAreListedAndSeenOnceTheCenterOpens() {
        SQLiteDatabase db = BaseApplication.instance.getDatabase();
        store(db, "a", "bob follows you", false);
        store(db, "b", "bob likes your post", false);
        // The deleted row must not be listed, which is why two items are expected from three
        // stored rows.
        store(db, "c", "removed", true);

        NotificationCenterActivity screen = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        // Ten idles drain main-thread posts that queue further posts before the adapter is filled.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
        // The query has no deleted filter, so a count of 0 means all three rows, the deleted one
        // included, were marked viewed once the center opened.
        try (Cursor unseen = db.rawQuery("SELECT * FROM " + NotificationTableCreator.TABLE_NAME + " WHERE "
                + NotificationTableCreator.COLUMN_NAME_VIEWED + " = ?", new String[]{"0"})) {
            assertEquals(0, unseen.getCount());
        }
    }

    /**
     * Inserts one row with viewed, clicked and dirty at 0, so every row starts unseen; only the
     * deleted flag varies between rows.
     */
    private static void store(SQLiteDatabase db, String guid, String text, boolean deleted) {
        ContentValues values = new ContentValues();
        values.put(NotificationTableCreator.COLUMN_NAME_PUSH_NOTIFICATION_GUID, guid);
        values.put(NotificationTableCreator.COLUMN_NAME_MESSAGE_TEXT, text);
        values.put(NotificationTableCreator.COLUMN_NAME_VIEWED, 0);
        values.put(NotificationTableCreator.COLUMN_NAME_CLICKED, 0);
        values.put(NotificationTableCreator.COLUMN_NAME_DIRTY, 0);
        values.put(NotificationTableCreator.COLUMN_NAME_DELETED, deleted ? 1 : 0);
        // The current time is used as the timestamp, so the three rows get times in insert order.
        values.put(NotificationTableCreator.COLUMN_NAME_TIMESTAMP, System.currentTimeMillis());
        db.insert(NotificationTableCreator.TABLE_NAME, null, values);
    }
}
