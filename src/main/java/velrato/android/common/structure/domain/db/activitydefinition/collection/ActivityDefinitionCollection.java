package velrato.android.common.structure.domain.db.activitydefinition.collection;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import java.util.List;

/**
 * Deletes the given activity definitions (matched by their definition id) from the local
 * database; the count is the number of rows removed.
 */
public final class ActivityDefinitionCollection extends CountTransaction {
    private final List<ActivityDefinition> definitions;

    public ActivityDefinitionCollection(List<ActivityDefinition> definitions) {
        this.definitions = definitions;
    }

    @Override
    public final int count() {
        int deleted = 0;
        for (ActivityDefinition definition : definitions) {
            deleted += database.delete(ActivityDefinitionTable.getTableName(),
                    ActivityDefinitionTable.getActivityDefinitionIdColumn() + " = ?",
                    new String[]{String.valueOf(definition.id)});
        }
        return deleted;
    }
}
