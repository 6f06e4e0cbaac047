/*
 * Writes each plan in the list to the plan table, updating an existing row or inserting a new one.
 * The row is looked up by server id when the plan has one, otherwise by local id. Once the plan's
 * row id is known, it is written back onto the plan. The plan's untimestamped activity instances
 * are then replaced with fresh rows built from its pages. Each plan counts 1 when it ends with a
 * positive row id, else 0.
 */
package velrato.android.common.structure.domain.db.grouping.write;

import android.content.ContentValues;
import android.database.Cursor;

import javax.inject.Inject;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanMapper;

import java.util.List;

import velrato.android.common.structure.data.db.operations.ListCountTransaction;

public final class PlanDefinitionUpserter extends ListCountTransaction<Plan> {
    @Inject public PlanMapper definitionMapper;
    @Inject public ActivityInstanceMapper exerciseMapper;

    public PlanDefinitionUpserter(List<Plan> items) {
        super(items);
        // Fills the injected mapper fields from the component kept in ComponentHolder.
        Injector.builder().component(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final int countItem(Plan definition) {
        long id;
        // A plan with neither id set has never been stored, so it is inserted directly.
        if (definition.id == null && definition.serverId == null) {
            id = database.insert(PlanTable.getTableName(), null, PlanMapper.toContentValues(definition));
        } else if (definition.serverId == null) {
            // Only a local id is set, so the row with that local id is updated, inserted when there is none
            int rowsUpdated = database.update(PlanTable.getTableName(), PlanMapper.toContentValues(definition), PlanTable.getIdColumn() + " = ?", new String[]{String.valueOf(definition.id)});
            id = rowsUpdated > 0 ? definition.id : database.insert(PlanTable.getTableName(), null, PlanMapper.toContentValues(definition));
        } else {
            // Update the row with the same server id, insert when there is none
            String where = PlanTable.getPlanIdColumn() + " = ? AND " + PlanTable.getPlanIdColumn() + " IS NOT NULL";
            String[] whereArgs = new String[]{String.valueOf(definition.serverId)};

            int rowsUpdated = database.update(PlanTable.getTableName(), PlanMapper.toContentValues(definition), where, whereArgs);
            if (rowsUpdated > 0) {
                // An update does not return the local row id, so it is read back with a query on
                // the same server id, limited to one row.
                QueryBuilder.BuiltQuery query = (new QueryBuilder())
                        .select(new String[]{PlanTable.getIdColumn()})
                        .from(new String[]{PlanTable.getTableName()})
                        .clause("WHERE",PlanTable.getPlanIdColumn()).equalTo(definition.serverId).limit(1).build();
                Cursor cursor = database.rawQuery(query.sql, query.args);
                // The update above changed at least one row with this server id, so the cursor has
                // a first row to read.
                cursor.moveToFirst();
                id =  cursor.getLong(cursor.getColumnIndex(PlanTable.getIdColumn()));
                cursor.close();
            } else {
                id = database.insert(PlanTable.getTableName(), null, PlanMapper.toContentValues(definition));
            }
        }

        // SQLiteDatabase.insert returns -1 on failure, so a failed insert skips the activity
        // rewrite and counts 0.
        if (id > 0) {
            // Storing the id before rewriting the activities links the new activity rows to this
            // row, for example local id 7 after a server-id match.
            definition.setId(id);

            // Replace the plan's activities that have no timestamp
            final String where = ActivityInstanceTable.getPlanDefinitionLocalIdColumn() + " = ? AND " + ActivityInstanceTable.getPlanDefinitionLocalIdColumn() + " IS NOT NULL AND " + ActivityInstanceTable.getTimestampColumn() + " IS NULL";

            database.delete(ActivityInstanceTable.getTableName(), where, new String[]{String.valueOf(definition.id)});
            insertExercises(definition);
        }
        // Counts stored plans, not rows, so an update that matched several rows still counts 1.
        return id > 0 ? 1 : 0;
    }

    /**
     * Each page of the plan is one day, and its index becomes the day id. For example, every
     * activity in pages.get(2) is stored with day 2 and with the plan's local and server ids.
     */
    private void insertExercises(Plan session) {
        List<List<Activity2>> exercises = session.pages;
        for (int day = 0; day < exercises.size(); day++) {
            List<Activity2> exercises1 = exercises.get(day);
            for (Activity2 activity : exercises1) {
                ContentValues values = ActivityInstanceMapper.toContentValues(activity);
                values.put(ActivityInstanceTable.getPlanDefinitionLocalIdColumn(), session.id);
                // A plan without a server id stores NULL in this column.
                values.put(ActivityInstanceTable.getPlanIdColumn(), session.serverId);
                values.put(ActivityInstanceTable.getDayIdColumn(), day);
                database.insert(ActivityInstanceTable.getTableName(), null, values);
            }
        }
    }
}
