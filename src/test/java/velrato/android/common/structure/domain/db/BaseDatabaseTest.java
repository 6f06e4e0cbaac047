/*
 * Checks the database helper that joins the domain's table schemas. A fresh database must reach
 * the current schema version with the expected columns and indexes, and an upgrade must call the
 * version hook once per step. DomainDatabase supplies the fixed schema list and records each
 * version handed to getUpgradeTables. Both tests open it through getWritableDatabase before
 * inspecting table_info and sqlite_master. The columns and names helpers run read-only queries and
 * close their cursors, and the @After hook closes whichever helper the running test created.
 */
package velrato.android.common.structure.domain.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.structure.domain.db.activity.SocialUpdateTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.db.plan.PlanInstanceTableCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BaseDatabaseTest {

    /** A database joined from the domain's schemas the way the app database joins them. */
    static final class DomainDatabase extends BaseDatabase {
        /**
         * Versions passed to getUpgradeTables, in call order; the upgrade test compares this list
         * against the expected steps.
         */
        final List<Integer> upgradeSteps = new ArrayList<>();

        DomainDatabase(String name) {
            super(RuntimeEnvironment.getApplication(), name);
        }

        @Override
        public List<TableSchema> getTables() {
            return Arrays.<TableSchema>asList(new ActivityDefinitionTable(), new ActivityInstanceTable(), new PlanTable(),
                    new PlanInstanceTableCreator(), new BodyMetricDatabaseSchema(), new BodyMetricDefinitionTable(),
                    new SocialUpdateTable());
        }

        @Override
        public List<TableSchema> getUpgradeTables(SQLiteDatabase database, int version) {
            // Records the step and returns no extra tables, so version steps add nothing beyond
            // what each table schema does itself.
            upgradeSteps.add(version);
            return new ArrayList<>();
        }
    }

    private DomainDatabase database;

    @After
    public void close() {
        // Runs after every test; each test opens its own named file, and this leaves it closed.
        database.close();
    }

    @Test
    public void newDatabaseHasEveryTableWithItsColumnsAndIndexes() {
        database = new DomainDatabase("domain_create.db");
        // Opening for writing is what creates the tables on a new file.
        SQLiteDatabase db = database.getWritableDatabase();

        // A new file is stamped with the current version rather than stepped through upgrades.
        assertEquals(BaseDatabase.DATABASE_VERSION, db.getVersion());
        assertTrue(columns(db, "actinst").containsAll(Arrays.asList("_id", "actdefid", "inst_rest_period",
                "inst_rest_after_exercise", "plan_definition_local_id", "dayid", "linked_to_next_in_order")));
        assertTrue(columns(db, "plan").containsAll(Arrays.asList("_id", "planid", "perweek", "ord", "deleted")));
        assertTrue(columns(db, "bodymetric").containsAll(Arrays.asList("remote_id", "type", "timestamp", "deleted")));
        assertTrue(columns(db, "plan_instance").contains("plan_inst_id"));
        assertTrue(columns(db, "bodymetricdef").contains("unit_imperial"));
        // Lists indexes across all tables; containsAll means extra indexes do not fail the test.
        Set<String> indexes = names(db, "SELECT name FROM sqlite_master WHERE type = 'index'");
        assertTrue(indexes.containsAll(Arrays.asList("actinst_actdefid_idx", "actinst_timestamp_idx", "plan_planid_idx",
                "plan_lastused_idx", "socialupdate_stream_type_idx", "actdef_club_id_idx")));
    }

    @Test
    public void upgradeRunsEachTablesStepsAndEveryVersionStep() {
        database = new DomainDatabase("domain_upgrade.db");
        SQLiteDatabase db = database.getWritableDatabase();
        // Rebuilds socialupdate without message_id so the test can see whether an upgrade adds
        // that column.
        db.execSQL("DROP TABLE socialupdate");
        db.execSQL("CREATE TABLE socialupdate (_id INTEGER PRIMARY KEY AUTOINCREMENT, update_id INTEGER)");

        // Going from 79 to 81 calls the version hook for 80 and then 81, once for each version
        // after the old one.
        database.onUpgrade(db, 79, 81);

        assertFalse(columns(db, "socialupdate").contains("message_id"));
        assertEquals(Arrays.asList(80, 81), database.upgradeSteps);
        // The test expects message_id only once an upgrade spans version 2, so the 79-to-81 run
        // above leaves the column out.
        database.onUpgrade(db, 1, 2);
        assertTrue(columns(db, "socialupdate").contains("message_id"));
    }

    private static Set<String> columns(SQLiteDatabase db, String table) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        cursor.close();
        return columns;
    }

    private static Set<String> names(SQLiteDatabase db, String sql) {
        Set<String> names = new HashSet<>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // Takes the first selected column of each row, so the query must select the wanted
            // value first.
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }
}
