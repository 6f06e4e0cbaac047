/*
 * Checks, for each given definition, whether a row with its key exists in the definition table,
 * and counts the definitions found.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition.operations;

import android.database.DatabaseUtils;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.util.List;

/**
 * Counts how many of the given definitions are stored (matched by key).
 */
public final class BodyMetricDefinitionCount extends ListCountTransaction<BodyMetricDefinition> {

    public BodyMetricDefinitionCount(List<BodyMetricDefinition> definitions) {
        super(definitions);
    }

    @Override
    public final int countItem(BodyMetricDefinition definition) {
        // The key is matched against the column named by getColumnType, and queryNumEntries runs a
        // COUNT query.
        long stored = DatabaseUtils.queryNumEntries(database, BodyMetricDefinitionTable.getTableName(),
                BodyMetricDefinitionTable.getColumnType() + " = ?", new String[]{definition.key});
        // A key stored more than once still adds only 1, so with three definitions of which two
        // are stored the result is 2.
        return stored > 0 ? 1 : 0;
    }
}
