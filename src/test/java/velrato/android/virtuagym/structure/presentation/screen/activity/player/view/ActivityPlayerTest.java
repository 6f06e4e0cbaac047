package velrato.android.virtuagym.structure.presentation.screen.activity.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;

/**
 * Job: play a day's exercises. The first of two timed activities planned for today is tapped in
 * the diary; the player opens on it, the user starts its downloaded video and its time runs out;
 * the rest countdown announces the second, which plays when the user skips the rest. Both
 * activities are then stored as done, the workout-completed summary is shown, and dismissing it
 * closes the player.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayerTest {

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void playingTodaysActivityMarksItDoneAndShowsTheSummary() throws Exception {
        SQLiteDatabase db = ComponentHolder.component.getDatabase();
        int user = new UserProfile().getActiveUserId();
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked, videos, title, supports_playback) VALUES (601, 'Rowing', 0, 'row.jpg', 0, 'row.mp4', 'row.mp4', 1)");
        db.execSQL("INSERT INTO actdef (actdefid, name, type, thumb, locked, videos, title, supports_playback) VALUES (602, 'Cycling', 0, 'bike.jpg', 0, 'bike.mp4', 'bike.mp4', 1)");
        for (int def = 601; def <= 602; def++) {
            db.execSQL("INSERT INTO actinst (actdefid, user_id, timestamp, modified, ord, done, deleted, duration, set_type, linked_to_next_in_order)"
                    + " VALUES (?, ?, ?, ?, ?, 0, 0, 1, 0, 0)", new Object[]{def, user, System.currentTimeMillis(), System.currentTimeMillis(), def - 600});
        }
        new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "bike.mp4")).close();
        new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "row.mp4")).close();

        ActivityController<ActivityDiaryActivity> diary = Robolectric.buildActivity(ActivityDiaryActivity.class,
                ActivityDiaryActivity.createIntent(RuntimeEnvironment.getApplication(), DateTime.now(), false)).setup();
        idle(50);
        RecyclerView list = diary.get().findViewById(R.id.list);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.container).performClick();
        idle(5);
        Intent playerIntent = shadowOf(diary.get()).getNextStartedActivity();
        assertEquals(ActivityPlayerActivity.class.getName(), playerIntent.getComponent().getClassName());

        ActivityController<ActivityPlayerActivity> player = Robolectric.buildActivity(ActivityPlayerActivity.class, playerIntent).setup();
        idle(50);
        // The media system reports the stored clip ready and the user taps the video to start;
        // the exercise's time runs out.
        assertEquals("Rowing", player.get().getSupportActionBar().getTitle());
        View frame = player.get().findViewById(R.id.videoframe);
        android.widget.VideoView video = frame.findViewById(R.id.video);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        frame.performClick();
        idle(100);
        // The rest countdown announces the next exercise; the user skips it and the next one
        // starts as soon as its clip is ready.
        assertEquals("Cycling", player.get().getSupportActionBar().getTitle());
        DialogFragment rest = (DialogFragment) player.get().getSupportFragmentManager().findFragmentById(R.id.content)
                .getChildFragmentManager().findFragmentByTag("pause");
        assertEquals("Cycling 00:01", ((TextView) rest.getDialog().findViewById(R.id.subtitle)).getText().toString());
        rest.getDialog().findViewById(R.id.button_skip).performClick();
        idle(5);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        idle(100);

        try (Cursor cursor = db.rawQuery("SELECT done FROM actinst ORDER BY ord", null)) {
            while (cursor.moveToNext()) {
                assertEquals(1, cursor.getInt(0));
            }
            assertEquals(2, cursor.getCount());
        }
        DialogFragment summary = (DialogFragment) player.get().getSupportFragmentManager().findFragmentByTag("workout_completed");
        assertNotNull(summary);
        assertTrue(summary.getDialog().isShowing());
        summary.getDialog().findViewById(R.id.button_dismiss).performClick();
        idle(5);
        assertTrue(player.get().isFinishing());
    }
}
