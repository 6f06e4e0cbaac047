/*
 * Exercises the diary's modify mode against the local SQLite database. Each test seeds `actdef`
 * and `actinst` rows with plain SQL, opens `ActivityDiaryActivity` on today, and asserts on both
 * the list and the table after each action. `checkAndTap` ticks a row by title, checks the
 * contextual bar and its menu, and fires one menu item; `modifyMenu` finds that bar's menu in the
 * window's view tree; `pickTomorrow` answers the date dialog that copy and move open. Because
 * database writes and the sync finish off the main thread, `idle` and `waitForRows` pump the main
 * looper with short sleeps. `pullToRefresh` starts the activity sync through the day fragment's
 * presenter and waits until the last sync time changes.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

import server.ServerRule;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayFragment;

/**
 * Job: in the diary's modify mode (entered by checking an activity) the user marks one activity
 * done, deletes another, copies a third to the next day and then moves it there; each action
 * changes the row that was checked and the day's list follows. The modify bar lies over the
 * toolbar and its title counts the checked rows. Two rows linked there and a row dragged below them
 * stay so after a reload, and the pull to refresh uploads the order and link; the pair unlinked
 * again stays two single rows after a reload and on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDiaryModifyTest {

    /**
     * Provides the remote server whose account and uploaded activities the third test uses.
     */
    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Fifty passes with 20 ms sleeps give background threads about a second to post their results
     * back to the main looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main thread until the day's rows hold the given state, for at most 10 s. */
    private static void waitForRows(String where, int rows) throws InterruptedException {
        // Stops as soon as the count matches or after 500 passes of 20 ms; on timeout it returns
        // without failing.
        for (int i = 0; i < 500 && DatabaseUtils.queryNumEntries(ComponentHolder.component.getDatabase(), "actinst", where) != rows; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search for an `ActionMenuView` whose parent is an `ActionBarContextView`. That
     * parent tells the contextual mode's menu apart from the toolbar's own menu. Returns null
     * while modify mode is off.
     */
    private static ActionMenuView modifyMenu(View view) {
        if (view instanceof ActionMenuView && view.getParent() instanceof ActionBarContextView) {
            return (ActionMenuView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionMenuView found = modifyMenu(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Checks the list's row with the given title, then taps the modify menu's item. */
    private static void checkAndTap(ActivityDiaryActivity activity, String title, int menuItem) throws Exception {
        // Only rows currently laid out are searched, and every row with a matching title gets its
        // checkbox clicked.
        RecyclerView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                ((CheckBox) row.findViewById(R.id.checkbox)).performClick();
            }
        }
        idle();
        // the list drawn again still shows the row ticked
        list.getAdapter().notifyDataSetChanged();
        idle();
        View ticked = Start.AppHarness.find(list, title);
        // `find` may return the inner title view, so this climbs to the list's direct child to
        // reach that row's checkbox.
        while (ticked.getParent() != list) {
            ticked = (View) ticked.getParent();
        }
        assertTrue(((CheckBox) ticked.findViewById(R.id.checkbox)).isChecked());
        ActionMenuView menuView = modifyMenu(activity.getWindow().getDecorView());
        assertNotNull("checking an activity starts modify mode", menuView);
        // its bar shows the count of checked rows and lies over the toolbar, not above it
        ActionBarContextView bar = (ActionBarContextView) menuView.getParent();
        // Counts the ticked rows among those laid out; the bar's title must show the same number.
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            checked += ((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox)).isChecked() ? 1 : 0;
        }
        assertEquals(String.valueOf(checked), String.valueOf(bar.getTitle()));
        int[] barAt = new int[2];
        int[] toolbarAt = new int[2];
        bar.getLocationInWindow(barAt);
        activity.findViewById(R.id.toolbar).getLocationInWindow(toolbarAt);
        // Both the bar's top and its bottom must fall within the toolbar's vertical span.
        assertTrue(barAt[1] >= toolbarAt[1] && barAt[1] + bar.getHeight() <= toolbarAt[1] + activity.findViewById(R.id.toolbar).getHeight());
        Menu menu = menuView.getMenu();
        // Each row checked through this helper is still undone, so `mark_done` is expected to be
        // offered every time.
        assertTrue("an undone activity is offered to be marked done", menu.findItem(R.id.mark_done).isVisible());
        assertTrue(menu.findItem(menuItem).isVisible());
        // Flag 0 runs the item's action as if it had been tapped.
        menu.performIdentifierAction(menuItem, 0);
        idle();
    }

    /** Picks the day after the shown one in the date picker the copy and move actions open. */
    private static void pickTomorrow(long noon) throws Exception {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Adding 24 hours to today's noon and taking `noon()` again lands on 12:00 of the next day
        // even when that day is 23 or 25 hours long.
        Calendar tomorrow = DateTime.asCalendar(DateTime.ofMillis(noon + 86400000L).noon());
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // Confirming the dialog makes the pending copy or move use the chosen date.
        picker.findViewById(R.id.button_ok).performClick();
        idle();
    }

    @Test
    public void eachActionChangesTheRowThatWasChecked() throws Exception {
        SQLiteDatabase db = ComponentHolder.component.getDatabase();
        int user = new UserProfile().getActiveUserId();
        long noon = DateTime.now().noon().getMillis();
        // The definitions' local ids differ from the activities': each action must take the row's
        // own id.
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked) VALUES (500, 'Plank', 1, 'plank.jpg', 0)");
        // The definition ids are deliberately out of order relative to the activities' `ord`
        // values.
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked) VALUES (503, 'Lunge', 0, 'lunge.jpg', 0)");
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked) VALUES (501, 'Rowing', 0, 'row.jpg', 0)");
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked) VALUES (502, 'Squat', 0, 'squat.jpg', 0)");
        String insert = "INSERT INTO actinst (actinstid, actdefid, user_id, timestamp, modified, ord, done, deleted, duration, set_type, linked_to_next_in_order)"
                + " VALUES (?, ?, ?, ?, ?, ?, 0, 0, 600, 0, 0)";
        // Only Rowing carries an `actinstid`; the other two rows have none.
        db.execSQL(insert, new Object[]{900, 501, user, noon, noon, 1});
        db.execSQL(insert, new Object[]{null, 502, user, noon, noon, 2});
        db.execSQL(insert, new Object[]{null, 503, user, noon, noon, 3});
        // Keeps Squat's local `_id` so the same row can be followed through the copy and the move.
        long squat = DatabaseUtils.longForQuery(db, "SELECT _id FROM actinst WHERE actdefid = 502", null);

        ActivityDiaryActivity activity = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.list);
        // One row for each of the three activities.
        assertEquals(3, list.getAdapter().getItemCount());

        checkAndTap(activity, "Lunge", R.id.mark_done);
        // Exactly one row is done, and it is the Lunge row that was checked.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "actinst", "done = 1"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "actinst", "actdefid = 503 AND done = 1"));

        // Delete: the synced activity is flagged deleted for the sync and leaves the day
        checkAndTap(activity, "Rowing", R.id.menu_delete);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "actinst", "deleted = 1"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "actinst", "actinstid = 900 AND deleted = 1"));
        // The row stays in the table but leaves the day's list.
        assertEquals(2, list.getAdapter().getItemCount());

        // Copy: a second Squat is planned for tomorrow, the first stays today
        DateTime tomorrow = DateTime.ofMillis(noon + 86400000L);
        // The timestamp the moved row is expected to carry.
        long tomorrowNoon = tomorrow.noon().getMillis();
        checkAndTap(activity, "Squat", R.id.menu_copy);
        pickTomorrow(noon);
        // A new row with a different `_id` and the same definition falls inside tomorrow's bounds.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "actinst", "actdefid = 502 AND deleted = 0 AND _id <> " + squat
                + " AND timestamp BETWEEN " + tomorrow.withTime(0, 0, 0).getMillis() + " AND " + tomorrow.endOfDay().getMillis()));
        // The original keeps its exact noon timestamp.
        assertEquals(noon, DatabaseUtils.longForQuery(db, "SELECT timestamp FROM actinst WHERE _id = " + squat, null));
        // The copy belongs to another day, so today's list still shows two rows.
        assertEquals(2, list.getAdapter().getItemCount());

        // Move: the picker opens on the shown day; tomorrow is picked and confirmed
        checkAndTap(activity, "Squat", R.id.menu_move);
        pickTomorrow(noon);
        // A move changes the same `_id`'s timestamp in place, and `deleted` stays 0, rather than
        // removing the row and inserting a new one.
        try (Cursor cursor = db.rawQuery("SELECT timestamp, deleted FROM actinst WHERE _id = " + squat, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(tomorrowNoon, cursor.getLong(0));
            assertEquals(0, cursor.getInt(1));
        }
        // With Squat moved away, Lunge is the only row left.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Lunge", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aLinkedPairIsCopiedWithBothItsActivities() throws Exception {
        SQLiteDatabase db = ComponentHolder.component.getDatabase();
        int user = new UserProfile().getActiveUserId();
        long noon = DateTime.now().noon().getMillis();
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked) VALUES (502, 'Squat', 0, 'squat.jpg', 0)");
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked) VALUES (503, 'Lunge', 0, 'lunge.jpg', 0)");
        String insert = "INSERT INTO actinst (actdefid, user_id, timestamp, modified, ord, done, deleted, duration, set_type, linked_to_next_in_order)"
                + " VALUES (?, ?, ?, ?, ?, 0, 0, 600, 0, ?)";
        // Squat at ord 1 with `linked_to_next_in_order` set to 1 joins Lunge at ord 2, so the list
        // shows them as one item.
        db.execSQL(insert, new Object[]{502, user, noon, noon, 1, 1});
        db.execSQL(insert, new Object[]{503, user, noon, noon, 2, 0});

        ActivityController<ActivityDiaryActivity> diaryScreen = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup();
        ActivityDiaryActivity diary = diaryScreen.get();
        idle();
        RecyclerView list = diary.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.linked_activities_checkbox)).performClick();
        idle();
        // The pair's own checkbox starts modify mode, so the menu is reached directly instead of
        // through `checkAndTap`, which ticks a row by title.
        modifyMenu(diary.getWindow().getDecorView()).getMenu().performIdentifierAction(R.id.menu_copy, 0);
        idle();
        pickTomorrow(noon);

        // both activities of the pair are planned for tomorrow too
        DateTime tomorrow = DateTime.ofMillis(noon + 86400000L);
        String copied = "deleted = 0 AND timestamp BETWEEN " + tomorrow.withTime(0, 0, 0).getMillis() + " AND " + tomorrow.endOfDay().getMillis();
        // Both copies are written asynchronously, so this waits until tomorrow holds two live
        // rows.
        waitForRows(copied, 2);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "actinst", copied + " AND actdefid = 502"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "actinst", copied + " AND actdefid = 503"));
        // Tears the screen down so its subscriptions do not outlive the test.
        diaryScreen.pause().stop().destroy();
    }

    @Test
    public void aLinkAndANewOrderAreStoredAndUploaded() throws Exception {
        // Sets up the server account that receives the uploads read back below.
        api.annAtGymOne();
        SQLiteDatabase db = ComponentHolder.component.getDatabase();
        long now = System.currentTimeMillis();
        String insert = "INSERT INTO actinst (actdefid, user_id, timestamp, modified, ord, done, deleted, duration, set_type, linked_to_next_in_order)"
                + " VALUES (?, ?, ?, ?, ?, 0, 0, 600, 0, 0)";
        String[] names = {"Rowing", "Squat", "Lunge"};
        // Seeds Rowing, Squat and Lunge with definitions 501 to 503 at ord 5, 6 and 7, so the
        // expected 1 to 3 only appears once the order is rewritten.
        for (int i = 0; i < 3; i++) {
            db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked) VALUES (?, ?, 0, 'row.jpg', 0)", new Object[]{501 + i, names[i]});
            db.execSQL(insert, new Object[]{501 + i, new UserProfile().getActiveUserId(), now, now, 5 + i});
        }
        ActivityController<ActivityDiaryActivity> diaryScreen = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup();
        ActivityDiaryActivity diary = diaryScreen.get();
        idle();
        RecyclerView list = diary.findViewById(R.id.list);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).performClick();
        // Squat was ticked just above, so checking Lunge selects both rows before the link is
        // applied.
        checkAndTap(diary, "Lunge", R.id.link);
        // After linking, the ords are renumbered 1 to 3 and Squat is linked to Lunge.
        waitForRows("actdefid = 501 AND ord = 1 OR actdefid = 502 AND ord = 2 AND linked_to_next_in_order = 1 OR actdefid = 503 AND ord = 3", 3);
        // press and hold on Rowing and drag it past the pair (two rows high)
        Start.AppHarness.drag(list, "Rowing", 2.5f);
        ViewPager pager = diary.findViewById(R.id.pager);
        // For the current page this returns the fragment already in the pager, whose presenter
        // `pullToRefresh` uses.
        ActivityDiaryDayFragment day = (ActivityDiaryDayFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Rowing dropped below the pair: Squat ord 1 still linked, Lunge ord 2, Rowing ord 3.
        waitForRows("actdefid = 502 AND ord = 1 AND linked_to_next_in_order = 1 OR actdefid = 503 AND ord = 2 OR actdefid = 501 AND ord = 3", 3);

        ActivityController<ActivityDiaryActivity> reloadedScreen = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup();
        ActivityDiaryActivity reloaded = reloadedScreen.get();
        idle();
        // Two items, the pair and Rowing, but three titles in the new order.
        assertEquals(2, ((RecyclerView) reloaded.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("Squat", "Lunge", "Rowing"), Start.AppHarness.texts(reloaded.findViewById(R.id.list), R.id.title));

        // the pull to refresh
        pullToRefresh(day);
        // Fetches the activities the server rule received for the account.
        JSONArray uploaded = api.get("activity", "ann@mail.example", "secret");
        assertEquals(3, uploaded.length());
        for (int i = 0; i < 3; i++) {
            JSONObject activity = uploaded.getJSONObject(i);
            // The expected order is the act_id's position in [502, 503, 501] plus one. For
            // example, 501 gives 3 and no superset flag, while 502 gives 1, the only one linked to
            // the next.
            int order = Arrays.asList(502L, 503L, 501L).indexOf(activity.getLong("act_id")) + 1;
            assertEquals(order, activity.getInt("order"));
            assertEquals(order == 1, activity.getBoolean("superset_with_next_act"));
        }

        // the pair ticked and unlinked stays two single rows after a reload and on the stand-in
        // the diary shows the day again once the sync's reload is back
        View pair = Start.AppHarness.find(reloaded.findViewById(R.id.list), "Squat");
        // The sync reloads the day, so the row may be gone for a while; this allows up to 200
        // settles for it to return.
        for (int i = 0; i < 200 && pair == null; i++) {
            Start.AppHarness.settle();
            pair = Start.AppHarness.find(reloaded.findViewById(R.id.list), "Squat");
        }
        while (pair.getParent() != reloaded.findViewById(R.id.list)) {
            pair = (View) pair.getParent();
        }
        ((CheckBox) pair.findViewById(R.id.linked_activities_checkbox)).performClick();
        idle();
        Menu menu = modifyMenu(reloaded.getWindow().getDecorView()).getMenu();
        assertTrue(menu.findItem(R.id.unlink).isVisible());
        menu.performIdentifierAction(R.id.unlink, 0);
        // Waits until all three rows are unlinked and marked dirty for the next upload.
        waitForRows("linked_to_next_in_order = 0 AND dirty = 1", 3);
        ActivityController<ActivityDiaryActivity> unlinkedScreen = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup();
        RecyclerView unlinked = unlinkedScreen.get().findViewById(R.id.list);
        // Allows up to 100 settles for the new screen to show three single rows.
        for (int i = 0; i < 100 && unlinked.getAdapter().getItemCount() != 3; i++) {
            Start.AppHarness.settle();
        }
        assertEquals(3, unlinked.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Squat", "Lunge", "Rowing"), Start.AppHarness.texts(unlinked, R.id.title));
        // The second upload must carry no superset flag on any activity.
        pullToRefresh(day);
        uploaded = api.get("activity", "ann@mail.example", "secret");
        for (int i = 0; i < 3; i++) {
            assertEquals(false, uploaded.getJSONObject(i).getBoolean("superset_with_next_act"));
        }
        // Tears down all three diary screens opened in this test.
        for (ActivityController<ActivityDiaryActivity> screen : Arrays.asList(diaryScreen, reloadedScreen, unlinkedScreen)) {
            screen.pause().stop().destroy();
        }
    }

    /** Starts the diary's activity sync and runs it until the last sync time moves, for at most 100 settles. */
    private static void pullToRefresh(ActivityDiaryDayFragment day) throws Exception {
        // Records the last sync time so the wait below can tell when this sync has finished.
        long synced = SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC).getMillis();
        // Uses the sync manager held by the day's presenter, as the refresh gesture does.
        day.presenter.syncManager.startSync(SyncService.SyncType.ACTIVITY_SYNC);
        // Has the harness run the service start that `startSync` requested.
        Start.AppHarness.runStartedServicesInPlace();
        // Stops once the last sync time moves or after 100 settles, without failing in either
        // case.
        for (int i = 0; i < 100 && SyncManager.getLastSyncTime(SyncManager.SyncType.SYNC).getMillis() == synced; i++) {
            Start.AppHarness.settle();
        }
    }
}
