package velrato.android.virtuagym.structure.presentation.screen.activity.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.ColorUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerRule;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Job: an exercise's detail, muscles tab. The club's exercise comes down with the club sync; the
 * detail of an activity of it (as the workout editor opens it) highlights its primary muscle groups in full and its
 * secondary ones faded on the body.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest {

    @Rule
    public final ServerRule api = new ServerRule();

    @Test
    public void theMusclesTabHighlightsTheExercisesPrimaryAndSecondaryMuscleGroups() throws Exception {
        long club = api.annAtGymOne();
        Start.AppHarness.syncClubs();
        long bench = api.server.addActivityDefinition(club, "{\"name\":\"Bench press\",\"type\":1,\"published\":true,"
                + "\"muscle_groups\":[\"chest_all\"],\"secondary_muscle_groups\":[\"arms_triceps\"]}");
        api.syncClubExercises();
        // the exercise as a day of a plan holds it
        SQLiteDatabase db = ComponentHolder.component.getDatabase();
        db.execSQL("INSERT INTO actinst (actdefid, user_id, timestamp, modified, ord, done, deleted, duration, set_type, linked_to_next_in_order)"
                + " VALUES (?, ?, ?, ?, 1, 0, 0, 0, 0, 0)", new Object[]{bench, new UserProfile().getActiveUserId(),
                System.currentTimeMillis(), System.currentTimeMillis()});
        long instance = DatabaseUtils.longForQuery(db, "SELECT _id FROM actinst", null);

        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class,
                ActivityDetailActivity.newIntent(RuntimeEnvironment.getApplication(), instance, bench)).setup().get();
        Start.AppHarness.settle();
        TabLayout tabs = detail.findViewById(R.id.tablayout);
        // the selected and the other labels read on the strip: the club's colour, black as Gym One sets none
        int strip = ((ColorDrawable) tabs.getBackground()).getColor();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = (TextView) Start.AppHarness.find(tabs, tabs.getTabAt(i).getText().toString());
            assertTrue(label.getText() + " unreadable", ColorUtils.calculateContrast(label.getCurrentTextColor(), strip) >= 3);
        }
        tabs.getTabAt(2).select();
        Start.AppHarness.settle();

        // chest_all is drawn on the front, the faded triceps on the back
        ViewGroup front = detail.findViewById(R.id.highlight_front_container);
        ViewGroup back = detail.findViewById(R.id.highlight_back_container);
        assertEquals(1, front.getChildCount());
        assertEquals(1f, front.getChildAt(0).getAlpha(), 0f);
        assertEquals(1, back.getChildCount());
        assertEquals(0.4f, back.getChildAt(0).getAlpha(), 0f);
    }
}
