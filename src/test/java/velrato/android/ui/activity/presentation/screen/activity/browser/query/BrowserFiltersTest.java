/*
 * Runs the SQL fragments built by ActivityQueryFilters against a real in-memory table of activity
 * definitions. setUp creates the table and inserts four rows with names, keywords and
 * comma-separated equipment, and one row has no equipment. names appends each filter to a fixed
 * query and returns the matching names in id order. The assertions show which rows each equipment
 * choice and each search text keep.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.query;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserFiltersTest {

    private SQLiteDatabase database;

    @Before
    public void setUp() {
        // A null path gives an in-memory database, dropped again when tearDown closes it.
        database = SQLiteDatabase.create(null);
        new ActivityDefinitionTable().createTable(database);
        insert(1, "Bench press", "chest", "barbell,bench");
        insert(2, "Push up", "chest", null);
        insert(3, "Dumbbell row", "back", "dumbbell");
        insert(4, "Kettlebell swing", "full body", "kettlebell,dumbbell");
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * Stores one row with id, name, keywords and equipment; a null equipment leaves that column
     * null.
     */
    private void insert(long id, String name, String keywords, String equipment) {
        ContentValues values = new ContentValues();
        values.put(ActivityDefinitionTable.getActivityDefinitionIdColumn(), id);
        values.put(ActivityDefinitionTable.getNameColumn(), name);
        values.put(ActivityDefinitionTable.getKeywordsColumn(), keywords);
        values.put(ActivityDefinitionTable.getEquipmentColumn(), equipment);
        database.insert(ActivityDefinitionTable.getTableName(), null, values);
    }

    private List<String> names(String filter) {
        List<String> names = new ArrayList<>();
        // The filter is appended after the always-true WHERE 1 = 1, so each built filter must be
        // empty or a clause that continues it. Ordering by id returns names in insertion order.
        Cursor cursor = database.rawQuery("SELECT " + ActivityDefinitionTable.getNameColumn() + " FROM "
                + ActivityDefinitionTable.getTableName() + " WHERE 1 = 1" + filter + " ORDER BY "
                + ActivityDefinitionTable.getActivityDefinitionIdColumn(), null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void theEquipmentFilterKeepsActivitiesWithThatEquipmentOrWithNone() {
        // all_equipment applies no restriction and keeps all four rows.
        assertEquals(4, names(ActivityQueryFilters.buildEquipmentFilter(new HashSet<>(Arrays.asList("all_equipment")))).size());
        // dumbbell matches both a list holding only that item and one where it comes second, as in
        // "kettlebell,dumbbell".
        assertEquals(Arrays.asList("Dumbbell row", "Kettlebell swing"),
                names(ActivityQueryFilters.buildEquipmentFilter(new HashSet<>(Arrays.asList("dumbbell")))));
        assertEquals(Arrays.asList("Bench press"),
                names(ActivityQueryFilters.buildEquipmentFilter(new HashSet<>(Arrays.asList("bench")))));
        // without_equipment keeps only the row whose equipment column is null.
        assertEquals(Arrays.asList("Push up"),
                names(ActivityQueryFilters.buildEquipmentFilter(new HashSet<>(Arrays.asList("without_equipment")))));
    }

    @Test
    public void theSearchFilterNeedsEveryWordAndDropsQuotes() {
        // "chest" appears in the keywords of the bench press and the push up.
        assertEquals(Arrays.asList("Bench press", "Push up"), names(ActivityQueryFilters.buildSearchFilter("chest")));
        // With two words, a row must match both, which leaves only the push up.
        assertEquals(Arrays.asList("Push up"), names(ActivityQueryFilters.buildSearchFilter("chest push")));
        // The quote is removed before matching, so "ro'w" searches for "row".
        assertEquals(Arrays.asList("Dumbbell row"), names(ActivityQueryFilters.buildSearchFilter("ro'w")));
        // An empty search adds no restriction.
        assertEquals(4, names(ActivityQueryFilters.buildSearchFilter("")).size());
    }
}
