/*
 * Saves activity definitions as one counted write: saveDefinitions wraps the list in
 * SaveDefinitions and returns its query() Single, and countItem inserts the content values the
 * mapper builds for one definition. Because actdefid is UNIQUE, a definition already stored with
 * that id is replaced rather than duplicated.
 */
package velrato.android.common.structure.domain.db.activitydefinition;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;

import java.util.List;

import rx.Single;

/**
 * Writes activity definitions; a definition that is already stored (same definition id) is
 * replaced.
 */
public final class ActivityDefinitionDao {

    public static Single<Integer> saveDefinitions(List<ActivityDefinition> definitions) {
        return new SaveDefinitions(definitions).query();
    }

    private static final class SaveDefinitions extends ListCountTransaction<ActivityDefinition> {

        SaveDefinitions(List<ActivityDefinition> definitions) {
            super(definitions);
        }

        @Override
        public final int countItem(ActivityDefinition definition) {
            // With CONFLICT_REPLACE, an insert that clashes on the unique actdefid makes SQLite
            // remove the clashing row and insert this one in its place.
            long id = database.insertWithOnConflict(ActivityDefinitionTable.getTableName(), null,
                    ActivityDefinitionMapper.toContentValues(definition), SQLiteDatabase.CONFLICT_REPLACE);
            // insertWithOnConflict returns the new row id, or -1 when the insert fails, so a
            // written or replaced definition counts 1 and a failed one 0.
            return id > 0 ? 1 : 0;
        }
    }
}
