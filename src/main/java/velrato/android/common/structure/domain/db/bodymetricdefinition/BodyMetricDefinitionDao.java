/*
 * Saves body metric definitions through a private ListCountTransaction that inserts each one with
 * replace-on-conflict. The columns come from BodyMetricDefinitionConverter, so a definition whose
 * key conflicts with a stored row replaces that row.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;

import java.util.List;

import rx.Single;

/**
 * Writes body metric definitions; a definition that is already stored (same key) is replaced.
 */
public final class BodyMetricDefinitionDao {

    public static Single<Integer> saveDefinitions(List<BodyMetricDefinition> definitions) {
        // A new transaction is made per call and nothing is kept between calls.
        return new SaveDefinitions(definitions).query();
    }

    private static final class SaveDefinitions extends ListCountTransaction<BodyMetricDefinition> {

        SaveDefinitions(List<BodyMetricDefinition> definitions) {
            super(definitions);
        }

        @Override
        public final int countItem(BodyMetricDefinition definition) {
            // CONFLICT_REPLACE deletes the conflicting stored row before inserting, so the result
            // is an overwrite, not a duplicate or a failure.
            long id = database.insertWithOnConflict(BodyMetricDefinitionTable.getTableName(), null,
                    BodyMetricDefinitionConverter.toContentValues(definition), SQLiteDatabase.CONFLICT_REPLACE);
            // -1 signals failure, so only a positive row id counts as one definition saved.
            return id > 0 ? 1 : 0;
        }
    }
}
