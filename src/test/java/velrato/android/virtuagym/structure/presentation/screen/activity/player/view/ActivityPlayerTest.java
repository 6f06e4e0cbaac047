package velrato.android.virtuagym.structure.presentation.screen.activity.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import velrato.android.common.BaseApplication;
import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.ui.picker.base.BaseNumberPicker;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;

/**
 * Job: play a day's exercises, a 2 s row and a bench press of 2 sets (2 and 1 reps, 40 kg, each
 * set followed by 60 s of rest). The row is tapped in the diary and its video started; a pause
 * holds its countdown. The rest before the next exercise announces the bench press, whose sets
 * are played one after the other with one rest between them. Both activities are then stored as
 * done, the workout-completed summary shows the time they were stored with, and dismissing it
 * closes the player. Also: the set editor opened from the player stores changed reps and weights,
 * and a duration typed for the row in the player is stored for the next sync to upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayerTest {

    private SQLiteDatabase db;
    /** The screens a test opened; the playback buses are static, so an open player hears the next test's. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Plans the row and the bench press for today and opens the player from the diary's row. */
    private ActivityController<ActivityPlayerActivity> openPlayer(String row) throws Exception {
        db = ComponentHolder.component.getDatabase();
        int user = new UserProfile().getActiveUserId();
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked, title, supports_playback) VALUES (601, 'Rowing', 0, 'row.jpg', 0, 'row.mp4', 1)");
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked, title, supports_playback, requires_equipment, met)"
                + " VALUES (602, 'Bench press', 1, 'bench.jpg', 0, 'bench.mp4', 1, 1, 5)");
        String insert = "INSERT INTO actinst (actdefid, user_id, timestamp, modified, ord, done, deleted, duration, set_type, linked_to_next_in_order,"
                + " reps, weights, rests_after_sets) VALUES (?, ?, ?, ?, ?, 0, 0, ?, 0, 0, ?, ?, ?)";
        long now = System.currentTimeMillis();
        db.execSQL(insert, new Object[]{601, user, now, now, 1, 2, null, null, null});
        db.execSQL(insert, new Object[]{602, user, now, now, 2, 0, PrimitiveArrayCodec.toBytesFromInts(Arrays.asList(2, 1)),
                PrimitiveArrayCodec.toBytesFromFloats(Arrays.asList(40f, 40f)), "60,60"});
        new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "row.mp4")).close();
        new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "bench.mp4")).close();

        ActivityController<ActivityDiaryActivity> diary = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup();
        opened.add(diary);
        idle(50);
        RecyclerView list = diary.get().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (row.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                list.getChildAt(i).findViewById(R.id.container).performClick();
            }
        }
        idle(5);
        Intent playerIntent = shadowOf(diary.get()).getNextStartedActivity();
        assertEquals(ActivityPlayerActivity.class.getName(), playerIntent.getComponent().getClassName());
        ActivityController<ActivityPlayerActivity> player = Robolectric.buildActivity(ActivityPlayerActivity.class, playerIntent).setup();
        opened.add(player);
        idle(50);
        return player;
    }

    private static DialogFragment rest(ActivityPlayerActivity player) {
        Fragment page = player.getSupportFragmentManager().findFragmentById(R.id.content);
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag("pause");
    }

    /**
     * Runs the main thread for a while. The media system reports each clip the player asks for
     * ready, as a device does once the clip is set; each rest dialog shown adds its text.
     */
    private static void run(ActivityPlayerActivity player, long millis, List<DialogFragment> rests, List<String> texts) throws Exception {
        ActivityVideoView video = player.findViewById(R.id.video);
        VideoView clip = player.findViewById(R.id.videoframe).findViewById(R.id.video);
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (video.presenter.prepared && video.presenter.autoPlay && !video.presenter.ready) {
                shadowOf(clip).getOnPreparedListener().onPrepared(new MediaPlayer());
            }
            DialogFragment rest = rest(player);
            if (rest != null && rest.getDialog() != null && !rests.contains(rest)) {
                rests.add(rest);
                texts.add(((TextView) rest.getDialog().findViewById(R.id.subtitle)).getText().toString());
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main thread as run does until the condition holds, for at most 20 s. */
    private static void runUntil(ActivityPlayerActivity player, Callable<Boolean> done, List<DialogFragment> rests, List<String> texts) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.call() && System.currentTimeMillis() < end; ) {
            run(player, 100, rests, texts);
        }
    }

    @Test
    public void playingGoesSetBySetWithOneRestBetweenSetsAndTheSummaryShowsThePlayedTime() throws Exception {
        BaseApplication.prefs.setInt("restperiod.betweensets", 1);
        ActivityPlayerActivity player = openPlayer("Rowing").get();
        assertEquals("Rowing", player.getSupportActionBar().getTitle());
        View frame = player.findViewById(R.id.videoframe);
        VideoView clip = frame.findViewById(R.id.video);
        shadowOf(clip).setDuration(500);
        shadowOf(clip).getOnPreparedListener().onPrepared(new MediaPlayer());
        List<DialogFragment> rests = new ArrayList<>();
        List<String> texts = new ArrayList<>();

        // A tap starts the row, another pauses it: its countdown holds until the next tap
        frame.performClick();
        run(player, 500, rests, texts);
        frame.performClick();
        TextView rowTime = player.findViewById(R.id.cardio_metadata).findViewById(R.id.main_stat_value);
        String held = rowTime.getText().toString();
        run(player, 2500, rests, texts);
        assertEquals(held, rowTime.getText().toString());
        assertEquals("Rowing", player.getSupportActionBar().getTitle());
        frame.performClick();
        runUntil(player, () -> !texts.isEmpty() && "Bench press".equals(player.getSupportActionBar().getTitle()), rests, texts);

        // The rest after the row announces the bench press; the user skips it
        assertEquals("Bench press", player.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Bench press 2 x 40 Kilograms"), texts);
        rest(player).getDialog().findViewById(R.id.button_skip).performClick();
        runUntil(player, () -> player.getSupportFragmentManager().findFragmentByTag("workout_completed") != null, rests, texts);

        // One rest between the two sets (1 s, as set), then the second set; nothing more
        assertEquals(Arrays.asList("Bench press 2 x 40 Kilograms", "1 x 40 Kilograms"), texts);
        try (Cursor cursor = db.rawQuery("SELECT done, duration FROM actinst ORDER BY ord", null)) {
            assertTrue(cursor.moveToNext());
            assertEquals(1, cursor.getInt(0));
            assertEquals(2, cursor.getInt(1));
            assertTrue(cursor.moveToNext());
            assertEquals(1, cursor.getInt(0));
            // 3 reps of 4 s and the sets' rests
            assertEquals(132, cursor.getInt(1));
        }
        DialogFragment summary = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("workout_completed");
        assertNotNull(summary);
        assertTrue(summary.getDialog().isShowing());
        assertEquals("2 minutes", ((TextView) summary.getDialog().findViewById(R.id.time_total)).getText().toString());
        summary.getDialog().findViewById(R.id.button_dismiss).performClick();
        idle(5);
        assertTrue(player.isFinishing());
    }

    @Test
    public void theSetEditorOpenedFromThePlayerStoresChangedRepsAndWeights() throws Exception {
        ActivityPlayerActivity player = openPlayer("Bench press").get();
        player.findViewById(R.id.strength_metadata).findViewById(R.id.main_stat_holder).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(StrengthActivityEditorActivity.class.getName(), toEditor.intent.getComponent().getClassName());

        StrengthActivityEditorActivity editor = Robolectric.buildActivity(StrengthActivityEditorActivity.class, toEditor.intent).setup().get();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.input_weight_container).getVisibility());
        ((EditText) editor.findViewById(R.id.input_set_value)).setText("8");
        ((EditText) editor.findViewById(R.id.input_weight)).setText("50");
        editor.finish();
        shadowOf(player).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle(20);

        try (Cursor cursor = db.rawQuery("SELECT reps, weights FROM actinst WHERE actdefid = 602", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(8, PrimitiveArrayCodec.bytesToInts(cursor.getBlob(0))[0]);
            // the second set had the same weight and follows the change
            float[] weights = PrimitiveArrayCodec.bytesToFloats(cursor.getBlob(1));
            assertEquals(50f, weights[0], 0f);
            assertEquals(50f, weights[1], 0f);
        }
    }

    @Test
    public void aDurationTypedForTheRowInThePlayerIsStoredForTheUpload() throws Exception {
        ActivityPlayerActivity player = openPlayer("Rowing").get();
        player.findViewById(R.id.cardio_metadata).findViewById(R.id.main_stat_holder).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((BaseNumberPicker) picker.findViewById(R.id.minute_picker)).getEditText().setText("20");
        ((BaseNumberPicker) picker.findViewById(R.id.second_picker)).getEditText().setText("0");
        picker.findViewById(R.id.button_ok).performClick();
        for (int i = 0; i < 500 && DatabaseUtils.queryNumEntries(db, "actinst", "dirty = 1") == 0; i++) {
            idle(1);
        }
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "actinst", "actdefid = 601 AND duration = 1200 AND dirty = 1"));
    }

    @Test
    public void aPlayerOpenedWithNoActivitiesShowsItsEmptyState() throws Exception {
        ActivityController<ActivityPlayerActivity> player = Robolectric.buildActivity(ActivityPlayerActivity.class,
                ActivityPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(), 0)).setup();
        opened.add(player);
        idle(5);
        assertEquals(View.VISIBLE, player.get().findViewById(R.id.no_content).getVisibility());
        assertEquals(View.GONE, player.get().findViewById(R.id.loader).getVisibility());
    }
}
