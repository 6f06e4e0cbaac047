/*
 * Loads body metric definitions for a set of types, sorted by the ord column. queryAll takes the
 * selected metric types from the app preferences and passes them to queryByTypes. queryByTypes
 * builds an IN clause with one bound argument per type, and readAll turns the resulting cursor
 * into definitions and closes it. The database and converter fields are public and are filled by
 * BodyMetricDefinitionQueryFactory.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BodyMetricDefinitionQuery {
    public SQLiteDatabase database;
    public BodyMetricDefinitionConverter definitionProvider;

    public List<BodyMetricDefinition> queryAll() {
        Set<String> bodyMetricTypes = BaseApplication.prefs.getSelectedMetrics();
        String[] types = new String[bodyMetricTypes.size()];
        // toArray fills the presized array in the Set's iteration order. That order does not
        // affect the result, because orderBy sorts the rows.
        types = bodyMetricTypes.toArray(types);
        return queryByTypes(types);
    }

    public List<BodyMetricDefinition> queryByTypes(String[] types) {
        // One "?" placeholder per type, separated by commas.
        int length = types.length;
        // Example: 3 types give "?,?,?", which is 5 characters and matches the capacity 3 * 2 - 1.
        // types must be non-empty: with 0 types the capacity is -1 and the StringBuilder
        // constructor throws NegativeArraySizeException.
        StringBuilder placeholders = new StringBuilder(length * 2 - 1);
        placeholders.append("?");
        for (int i = 1; i < length; i++) {
            placeholders.append(",?");
        }
        return readAll(database.query(
                BodyMetricDefinitionTable.getTableName(),
                null,
                String.format(
                        "%s IN (%s)",
                        BodyMetricDefinitionTable.getColumnType(),
                        placeholders.toString()
                ),
                types,
                null,
                null,
                orderBy()
        ));
    }

    public static String orderBy() {
        return String.format(
                "%s ASC",
                BodyMetricDefinitionTable.getColumnOrd()
        );
    }

    public static List<BodyMetricDefinition> readAll(Cursor cursor) {
        List<BodyMetricDefinition> definitions = new ArrayList<BodyMetricDefinition>();
        // moveToNext starts from before the first row, so the loop visits every row. A row that
        // fails conversion is logged and skipped, so the list can be shorter than the cursor.
        while (cursor.moveToNext()) {
            try {
                definitions.add(
                        BodyMetricDefinitionConverter.fromCursor(cursor)
                );
            } catch (InvalidCursorException ice) {
                CrashReporter.logException(ice);
            }
        }
        // readAll takes ownership of the cursor and closes it, so callers must not use the cursor
        // afterwards.
        cursor.close();
        return definitions;
    }
}
