package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;

import rx.Single;

/**
 * Reads the rows the statistics screen shows for one activity definition: every instance of the
 * user up to the end of today, oldest first, each with its "timestamp", its values, whether it was
 * completed and the type of its definition (0 for cardio). The graph makes a day item of each row
 * and the list a month item.
 */
public final class ActivityStatisticsItems {

    static final String TYPE_COLUMN = "definition_type";

    public final Single<Cursor> load(long activityDefinitionRemoteId) {
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select("inst.*", "def." + ActivityDefinitionTable.getTypeColumn() + " AS " + TYPE_COLUMN)
                .from(ActivityInstanceTable.getTableName() + " AS inst")
                .append("LEFT JOIN " + ActivityDefinitionTable.getTableName() + " AS def ON def." + ActivityDefinitionTable.getActivityDefinitionIdColumn() + " = inst." + ActivityInstanceTable.getActdefIdColumn())
                .clause("WHERE", "inst." + ActivityInstanceTable.getActdefIdColumn()).equalTo(activityDefinitionRemoteId)
                .clause("AND", "inst." + ActivityInstanceTable.getUserIdColumn()).equalTo(BaseApplication.prefs.getUserId())
                .clause("AND", "inst." + ActivityInstanceTable.getDeletedColumn()).equalTo(0)
                .clause("AND", "inst." + ActivityInstanceTable.getTimestampColumn()).atMost(DateTime.now().endOfDay().getMillis())
                .orderBy("inst." + ActivityInstanceTable.getTimestampColumn() + " ASC")
                .build();
        return new CursorQueryTask(query).query();
    }
}
