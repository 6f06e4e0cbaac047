/*
 * Checks the SQL text and argument array that QueryBuilder produces, then runs a built query on
 * in-memory SQLite to show the arguments bind. Values given to equalTo, atLeast and atMost become
 * ? placeholders with their string forms in args, in clause order. isNotNull, ORDER BY and LIMIT
 * are written into the SQL itself.
 */
package velrato.android.common.structure.data.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueryBuilderTest {

    @Test
    public void buildsSqlWithValuesAsArguments() {
        QueryBuilder.BuiltQuery query = new QueryBuilder().select("name", "club_id").from("plan")
                .clause("WHERE", "deleted").equalTo(0)
                .clause("AND", "club_id").isNotNull()
                .clause("AND", "sort_order").atLeast(2)
                .orderBy("name DESC").limit(5).build();

        assertEquals("SELECT name, club_id FROM plan WHERE deleted = ? AND club_id IS NOT NULL"
                + " AND sort_order >= ? ORDER BY name DESC LIMIT 5", query.sql);
        assertArrayEquals(new String[]{"0", "2"}, query.args);
        // With no columns, select falls back to *.
        assertEquals("SELECT *", new QueryBuilder().select().build().sql);
    }

    @Test
    public void builtQueryRunsOnSqlite() {
        // A null path gives an in-memory database that is gone once closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE plan (_id INTEGER PRIMARY KEY, name TEXT, deleted INTEGER, club_id INTEGER)");
        // The doubled quote stores O'Brien; passed as an argument, it needs no escaping in the
        // query.
        db.execSQL("INSERT INTO plan (name, deleted, club_id) VALUES ('O''Brien', 0, NULL), ('Run', 0, 3), ('Old', 1, NULL)");

        QueryBuilder.BuiltQuery query = new QueryBuilder().select("name").from("plan")
                .clause("WHERE", "name").equalTo("O'Brien")
                .clause("OR", "deleted").atMost(0)
                .orderBy("name").build();

        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery(query.sql, query.args);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        // Old is excluded, since its deleted value 1 is above 0 and its name does not match.
        assertEquals("[O'Brien, Run]", names.toString());
    }
}
