/*
 * Opens the achievements screen on a database holding only the achievement definition and instance
 * tables, and checks what the grid lists. setUp builds that database and installs the proxy
 * component with it. The test inserts three definitions and two user instances, starts the
 * activity, and idles the main looper until the adapter has items or five seconds pass. It then
 * lays out the grid so that its child views exist.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.db.BaseDatabase;
import velrato.android.common.structure.domain.db.TableSchema;
import velrato.android.common.structure.domain.db.achievement.AchievementInstanceTable;
import velrato.android.common.structure.domain.db.achievement.operations.AchievementInstanceSaver;
import velrato.android.common.structure.domain.db.achievementtable.AchievementSchema;
import velrato.android.common.structure.domain.db.achievementtable.write.AchievementInsert;
import velrato.android.common.structure.domain.model.achievement.AchievementDefinition;
import velrato.android.common.structure.presentation.UiKitComponent;
import velrato.android.virtuagym.pro.freezlab.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AchievementActivityTest {
    /**
     * Built in setUp and handed to the component that the screen gets its database from.
     */
    private SQLiteDatabase database;

    @Before
    public void setUp() {
        // Schemas for both the definition table and the instance table, since the screen joins
        // what both hold.
        database = new BaseDatabase(RuntimeEnvironment.getApplication(), null) {
            @Override
            public List<TableSchema> getTables() {
                return Arrays.<TableSchema>asList(new AchievementSchema(), new AchievementInstanceTable());
            }

            @Override
            public List<TableSchema> getUpgradeTables(SQLiteDatabase database, int version) {
                return getTables();
            }
        }.getWritableDatabase();
        // Must run before the activity is built, because the screen reads its dependencies from
        // the component.
        UiKitComponent.install(RuntimeEnvironment.getApplication(), database);
    }

    @Test
    public void listsTheAchievementsStoredInTheDatabase() {
        // Three definitions, awaited before the screen opens.
        new AchievementInsert(Arrays.asList(
                definition(1, "First workout"),
                definition(2, "Ten workouts"),
                definition(3, "Early bird"))).query().toBlocking().value();
        // The third definition has no instance of the user, so it is not listed.
        new AchievementInstanceSaver(Arrays.asList(
                new AchievementDefinition(1, 100, 1_600_000_000L, true),
                new AchievementDefinition(2, 40, 0L, false))).query().toBlocking().value();

        // setup() takes the activity through create, start and resume, so the screen starts
        // loading at once.
        AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.grid);
        // The list may arrive after setup returns, so the main looper is idled in a loop until the
        // adapter has items, giving up after 5000 ms of uptime.
        long until = SystemClock.uptimeMillis() + 5000;
        while (grid.getAdapter().getItemCount() == 0 && SystemClock.uptimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates child views only in layout, so without a fixed measure and layout
        // getChildAt would return null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);

        // Definition 3 has no instance, so only two items are listed.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Newest achieved first: the achieved one, then the one still in progress.
        assertEquals("First workout", ((TextView) grid.getChildAt(0).findViewById(R.id.ach_name)).getText().toString());
        assertEquals("Ten workouts", ((TextView) grid.getChildAt(1).findViewById(R.id.ach_name)).getText().toString());
        // The in-progress item shows the 40 its instance was saved with.
        assertEquals("40", ((TextView) grid.getChildAt(1).findViewById(R.id.percentage)).getText().toString());
    }

    /**
     * Builds a definition of the other AchievementDefinition type. It is spelled out in full
     * because the instance type imported above has the same simple name; the slug is "ach-" plus
     * the id.
     */
    private static velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinition definition(long id, String name) {
        return new velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinition(
                id, name, "ach-" + id, "thumb.png", false, 10, "workout", "Well done", "Keep going");
    }
}
