/*
 * Reads activity definitions by running a built query through a CursorQueryTask, whose Single
 * emits a cursor that CursorListMapper turns into a list using the shared
 * ActivityDefinitionMapper. getById narrows that list to its first element or null, and
 * loadActivityDefinitions passes the whole list on.
 */
package velrato.android.common.structure.domain.db.activitydefinition;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Reads activity definitions from the local database.
 */
public final class ActivityDefinitionRepository extends BaseDatabaseSource {

    /**
     * One mapper instance serves both reads; the field is public and not final, so assigning
     * another mapper changes how every later query maps its rows.
     */
    public ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();

    /**
     * @return the definition with this definition id (actdefid), or null when it is not stored
     */
    public final Single<ActivityDefinition> getById(long definitionId) {
        // Selects every column of the rows whose actdefid equals definitionId; actdefid is UNIQUE,
        // so at most one row can match, and LIMIT 1 stops the read there.
        QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                .from(ActivityDefinitionTable.getTableName())
                .clause("WHERE", ActivityDefinitionTable.getActivityDefinitionIdColumn()).equalTo(definitionId)
                .limit(1).build();
        return new CursorQueryTask(query).query()
                .map(new CursorListMapper<>(mapper))
                .map(new Func1<List<ActivityDefinition>, ActivityDefinition>() {
                    @Override
                    public ActivityDefinition call(List<ActivityDefinition> definitions) {
                        // An empty list means no definition with that id is stored, so the Single
                        // emits null instead of failing; for id 42 with no row the caller receives
                        // null.
                        return definitions.isEmpty() ? null : definitions.get(0);
                    }
                });
    }

    /**
     * @return the definitions the query selects from the activity definition table
     */
    public final Single<List<ActivityDefinition>> loadActivityDefinitions(QueryBuilder.BuiltQuery query) {
        // The caller's query decides which rows come back and in what order; this method adds only
        // the step that maps the cursor to models.
        return new CursorQueryTask(query).query().map(new CursorListMapper<>(mapper));
    }
}
