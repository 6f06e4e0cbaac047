/*
 * Reads body metric definitions from SQLite. findByType fetches the definition stored for a type
 * and converts it. When no row exists or the row cannot be converted, it logs through
 * CrashReporter and returns null. countDefinitions hands a list to BodyMetricDefinitionCount and
 * returns its Single. The database handle is taken from the shared component when the loader is
 * created.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.InvalidCursorException;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.db.bodymetricdefinition.operations.BodyMetricDefinitionCount;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;

import java.util.List;

import rx.Single;

public final class BodyMetricDefinitionLoader extends BaseDatabaseSource {
    public BodyMetricDefinitionConverter definitionProvider;

    /**
     * Read once at construction, so ComponentHolder.component must already hold a database before
     * any loader is built, including one built by BodyMetricDefinitionLoaderFactory.
     */
    private SQLiteDatabase database = ComponentHolder.component.getDatabase();

    /**
     * Queries a {@link BodyMetricDefinition definition} by its type.
     *
     * @param type the type to query by
     * @return the body metric definition which corresponds to the given type, null if nothing is found
     */
    @Nullable
    public BodyMetricDefinition findByType(String type) {
        // The limit "1" caps the result at one row. The type column is UNIQUE in
        // BodyMetricDefinitionTable, so a type matches at most one row anyway.
        Cursor cursor = database.query(
                BodyMetricDefinitionTable.getTableName(),                                 // table
                null,
                BodyMetricDefinitionTable.getColumnType() + " = ?",                       // column
                new String[] { type },                                                    // value
                null,
                null,
                null,
                "1"
        );

        try {
            if (!cursor.moveToFirst()) {
                CrashReporter.logError("No bodymetric definition found for type : " + type);
                return null;
            }
            return BodyMetricDefinitionConverter.fromCursor(cursor);
        } catch (InvalidCursorException ice) {
            // A row that exists but fails conversion is logged twice, once as a message with the
            // type and once as the exception, and is then treated like a missing row.
            CrashReporter.logError("Invalid cursor found for type : " + type);
            CrashReporter.logException(ice);
            return null;
        } finally {
            // Closing in finally releases the cursor on each exit: no row, converted row and
            // conversion failure.
            cursor.close();
        }
    }

    /**
     * Static, so it never reads this loader's database field; the counting is done by
     * BodyMetricDefinitionCount.
     */
    public static Single<Integer> countDefinitions(List<BodyMetricDefinition> definitions) {
        return new BodyMetricDefinitionCount(definitions)
                .query();
    }
}
