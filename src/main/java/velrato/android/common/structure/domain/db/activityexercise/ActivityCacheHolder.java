/*
 * Turns one definition's description into a list of Exercise steps: getSetsByDefinitionId reads
 * only the description column of the row with that actdefid. The mapping function splits the text
 * on newlines, trims each line, keeps the non-empty ones and closes the cursor before returning.
 */
package velrato.android.common.structure.domain.db.activityexercise;

import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.exercise.Exercise;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Reads the instruction steps of an activity definition: each non-empty line of its description
 * is one step.
 */
public final class ActivityCacheHolder extends BaseDatabaseSource {

    public final Single<List<Exercise>> getSetsByDefinitionId(long definitionId) {
        QueryBuilder.BuiltQuery query = new QueryBuilder().select(ActivityDefinitionTable.getDescriptionColumn())
                .from(ActivityDefinitionTable.getTableName())
                .clause("WHERE", ActivityDefinitionTable.getActivityDefinitionIdColumn()).equalTo(definitionId)
                .limit(1).build();
        return new CursorQueryTask(query).query().map(new Func1<Cursor, List<Exercise>>() {
            @Override
            public List<Exercise> call(Cursor cursor) {
                List<Exercise> steps = new ArrayList<>();
                // No row for the id, or an empty description, yields an empty list rather than
                // null.
                if (cursor.moveToFirst()) {
                    String description = CursorHelper.getString(cursor, ActivityDefinitionTable.getDescriptionColumn());
                    if (!TextUtils.isEmpty(description)) {
                        // Splitting on \n alone would leave a \r at the end of Windows line
                        // endings, and trim removes it; for "Warm up\n\n  Squat \n" the steps are
                        // "Warm up" and "Squat".
                        for (String line : description.split("\n")) {
                            if (!TextUtils.isEmpty(line.trim())) {
                                steps.add(new Exercise(line.trim()));
                            }
                        }
                    }
                }
                cursor.close();
                return steps;
            }
        });
    }
}
