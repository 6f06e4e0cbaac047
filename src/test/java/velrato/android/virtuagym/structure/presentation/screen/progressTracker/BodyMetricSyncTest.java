package velrato.android.virtuagym.structure.presentation.screen.progressTracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.bodymetric.body.BodyMetricBody;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricCreateRequest;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

/**
 * A member's weight logged on the service shows on the progress tab's card, with the metric types
 * the app brings along. A value logged from the card goes up once and keeps the service's id; what
 * came down is not sent back; one logged again that day replaces it there too; a value deleted in
 * the tracker's list is deleted on the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BodyMetricSyncTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void aLoggedWeightGoesUpOnceKeepsItsServerIdAndIsDeletedThere() throws Exception {
        Start.AppHarness.useServer(api.server);
        // Ann came in through the access screen once, which preloads the bundled metric types, and
        // left it (still resumed, it would open home again at the end of home's sync).
        ActivityController<AccessActivity> access = Start.AppHarness.show(Robolectric.buildActivity(AccessActivity.class));
        Start.AppHarness.settle();
        access.pause().stop();
        api.signUp("ann@mail.example", "secret");
        long club = api.server.addClub("{\"name\":\"Gym One\",\"features\":{\"enable_progress_tracker\":true}}");
        api.server.addClubMember(club, "ann@mail.example");
        DateTime measured = DateTime.ofSeconds(DateTime.now().getSeconds() - 3 * 86400);
        api.send(new BodyMetricCreateRequest(new BodyMetricBody(BaseApplication.prefs.getUserId(), measured, "weight", "kg", 74f, true)));

        // An error on the main thread (Rx hands it to the thread's handler) would end the app.
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        Activity home = Start.AppHarness.launch();
        for (int i = 0; i < 5; i++) {
            Start.AppHarness.settle();
        }
        View card = home.findViewById(R.id.progress_card);
        assertEquals("Weight 74.0 kg", ((TextView) card.findViewById(R.id.card_title)).getText().toString());

        // 'Log value' opens the tracker with the weight's dialog.
        card.findViewById(R.id.bottom_action_bar).performClick();
        Start.AppHarness.settle();
        Activity tracker = Start.AppHarness.follow(shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), EditText.class).setText("75.5");
        dialog.findViewById(R.id.button_ok).performClick();
        waitForLocal("value = 75.5");
        sync();
        sync();
        assertEquals(Arrays.asList("weight 74.0 manual 1", "weight 75.5 manual 1"), stored());
        assertEquals(Arrays.asList("74.0 remote 1", "75.5 remote 2"), local());
        assertEquals(Collections.emptyList(), crashes);

        // The tracker keeps one weight a day: one logged again today replaces it, on the service too.
        tracker.findViewById(R.id.fab).performClick();
        Start.AppHarness.settle();
        dialog = ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), EditText.class).setText("75.0");
        dialog.findViewById(R.id.button_ok).performClick();
        waitForLocal("value = 75.0");
        sync();
        assertEquals(Arrays.asList("weight 74.0 manual 1", "weight 75.0 manual 1"), stored());
        assertEquals(Arrays.asList("74.0 remote 1", "75.0 remote 2"), local());

        // The list tab: a long press selects the entry, delete and the confirmation remove it.
        ArrayList<View> found = new ArrayList<>();
        tracker.getWindow().getDecorView().findViewsWithText(found, "List", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        Start.AppHarness.settle();
        RecyclerView entries = (RecyclerView) tracker.findViewById(R.id.entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("75.0 kg".equals(((TextView) entries.getChildAt(i).findViewById(R.id.entry_value)).getText().toString())) {
                entries.getChildAt(i).performLongClick();
            }
        }
        Start.AppHarness.settle();
        tracker.findViewById(R.id.delete_entries).performClick();
        Start.AppHarness.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitForLocal("value = 75.0 AND deleted = 1");
        sync();
        assertEquals(Collections.singletonList("weight 74.0 manual 1"), stored());
        assertEquals(Collections.singletonList("74.0 remote 1"), local());
    }

    /** Runs the main thread until a row of the phone's metrics matches (the tracker saves on the io thread). */
    private static void waitForLocal(String where) throws Exception {
        for (int i = 0; i < 100 && DatabaseUtils.queryNumEntries(BaseApplication.instance.getDatabase(), "bodymetric", where) == 0; i++) {
            Start.AppHarness.settle();
        }
    }

    /** The app's body metric sync (SyncService's BODYMETRIC_SYNC), run as its worker thread does. */
    private static void sync() throws Exception {
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        Method handle = SyncService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, new Intent(SyncService.SyncType.BODYMETRIC_SYNC.toString()));
        Start.AppHarness.settle();
    }

    private List<String> stored() {
        List<String> metrics = new ArrayList<>();
        for (Map<String, Object> metric : api.stored("bodymetric")) {
            metrics.add(metric.get("type") + " " + metric.get("value") + " manual " + metric.get("manual"));
        }
        return metrics;
    }

    private static List<String> local() {
        List<String> metrics = new ArrayList<>();
        try (Cursor rows = BaseApplication.instance.getDatabase().rawQuery(
                "SELECT value, remote_id FROM bodymetric ORDER BY timestamp", null)) {
            while (rows.moveToNext()) {
                metrics.add(rows.getFloat(0) + " remote " + rows.getString(1));
            }
        }
        return metrics;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
