/*
 * Reads activity instances by building SQL with QueryBuilder and turning the resulting cursors
 * into Activity2 objects or next order numbers, all wrapped in rx Singles. List queries go through
 * getList, which runs a CursorQueryTask and maps each row with the injected
 * ActivityInstanceMapper; getFirst narrows such a list to its first element or null. Every query
 * keeps only rows whose deleted flag is 0. Queries by date or by activity definition also restrict
 * to the active user from the injected UserProfile, while lookups by id or plan do not. The two
 * order queries select max(ord), and MaxOrderMapper turns that into the next free order.
 */
package velrato.android.common.structure.domain.db.activityinstance;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.QueryBuilder.BuiltQuery;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;

/**
 * Reads {@link Activity2}s from the local database.
 */

public final class ActivityInstanceReader extends BaseDatabaseSource {

    @Inject
    public UserProfile settings;

    @Inject
    public ActivityInstanceMapper activityInstanceMapper;

    @Nullable
    public final Single<Activity2> getById(long id) {
        // Matches the local _id key; limit 1 keeps at most one row for getFirst.
        BuiltQuery query = new QueryBuilder().select().clause("FROM", ActivityInstanceTable.getTableName()).clause("WHERE", ActivityInstanceTable.getIdColumn()).equalTo((Object) Long.valueOf(id)).clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(0)).limit(1).build();
        return getFirst(query);
    }

    @Nullable
    public final Single<Activity2> getByActivityInstanceId(long id) {
        // Works like getById but on the actinstid column, which the schema does not declare
        // unique, so when several rows match only the first row the database returns is kept.
        BuiltQuery query = new QueryBuilder().select().clause("FROM", ActivityInstanceTable.getTableName()).clause("WHERE", ActivityInstanceTable.getActivityInstanceIdColumn()).equalTo((Object) Long.valueOf(id)).clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(0)).limit(1).build();
        return getFirst(query);
    }

    
    public final Single<List<Activity2>> getListBetweenDates(DateTime date) {
        // The day runs from 00:00:00 to endOfDay, with both ends inclusive through atLeast and
        // atMost; the active user's rows come back sorted by ord.
        long startOfDay = date.withTime(0, 0, 0).getMillis();
        long endOfDay = date.endOfDay().getMillis();
        BuiltQuery query = new QueryBuilder().select().clause("FROM", ActivityInstanceTable.getTableName()).clause("WHERE", ActivityInstanceTable.getTimestampColumn()).atLeast(Long.valueOf(startOfDay)).clause("AND", ActivityInstanceTable.getTimestampColumn()).atMost(Long.valueOf(endOfDay)).clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(0)).clause("AND", ActivityInstanceTable.getUserIdColumn()).equalTo((Object) Integer.valueOf(this.settings.getActiveUserId())).clause("ORDER BY", ActivityInstanceTable.getOrderColumn()).build();
        return getList(query);
    }

    
    public final Single<Activity2> getFirstSince(DateTime date) {
        // Sorting by timestamp ascending with limit 1 yields the active user's earliest undeleted
        // activity at or after the given moment, or null when there is none.
        BuiltQuery query = new QueryBuilder().select().clause("FROM", ActivityInstanceTable.getTableName()).clause("WHERE", ActivityInstanceTable.getTimestampColumn()).atLeast(Long.valueOf(date.getMillis())).clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(0)).clause("AND", ActivityInstanceTable.getUserIdColumn()).equalTo((Object) Integer.valueOf(this.settings.getActiveUserId())).clause("ORDER BY", ActivityInstanceTable.getTimestampColumn()).limit(1).build();
        return getFirst(query);
    }

    public final Single<List<Activity2>> getByPlanInstanceId(long planDefinitionLocalId) {
        // Takes only rows with a null timestamp whose plan_definition_local_id equals the
        // argument, ordered by day id and then ord, with no user filter.
        return getList(new QueryBuilder().select().clause("FROM", ActivityInstanceTable.getTableName()).clause("WHERE", ActivityInstanceTable.getPlanDefinitionLocalIdColumn()).equalTo((Object) Long.valueOf(planDefinitionLocalId)).clause("AND", ActivityInstanceTable.getTimestampColumn()).isNull().clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(0)).clause("ORDER BY", ActivityInstanceTable.getDayIdColumn(), ActivityInstanceTable.getOrderColumn()).build());
    }

    @NonNull
    public final Single<Integer> getNextOrderBetween(@NonNull DateTime date) {
        long startOfDay = date.withTime(0, 0, 0).getMillis();
        long endOfDay = date.endOfDay().getMillis();
        // Selects max(ord) over the active user's undeleted rows of that day. The formatted
        // expression text is also the column name MaxOrderMapper reads, so both format calls must
        // produce the same string.
        BuiltQuery query = new QueryBuilder().select(String.format("max(%s)", ActivityInstanceTable.getOrderColumn())).clause("FROM", ActivityInstanceTable.getTableName()).clause("WHERE", ActivityInstanceTable.getTimestampColumn()).atLeast(Long.valueOf(startOfDay)).clause("AND", ActivityInstanceTable.getTimestampColumn()).atMost(Long.valueOf(endOfDay)).clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(0)).clause("AND", ActivityInstanceTable.getUserIdColumn()).equalTo((Object) Integer.valueOf(this.settings.getActiveUserId())).build();
        return new CursorQueryTask(query).query().map(new MaxOrderMapper());
    }

    @NonNull
    public final Single<Integer> getNextOrderForPlanInstance(long planInstanceLocalId, int dayId) {
        // Same next-order lookup, scoped to one plan definition local id and one day id instead of
        // a date, and without a user filter.
        BuiltQuery query = new QueryBuilder().select(String.format("max(%s)", ActivityInstanceTable.getOrderColumn())).clause("FROM", ActivityInstanceTable.getTableName()).clause("WHERE", ActivityInstanceTable.getPlanDefinitionLocalIdColumn()).equalTo((Object) Long.valueOf(planInstanceLocalId)).clause("AND", ActivityInstanceTable.getDayIdColumn()).equalTo((Object) Integer.valueOf(dayId)).clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(0)).build();

        return new CursorQueryTask(query).query().map(new MaxOrderMapper());
    }

    @Nullable
    public final Single<Activity2> getLatestByActivityDefinitionId(long id) {
        // Only finished rows (done = 1) qualify. Ordering by timestamp and then ord, both
        // descending, puts the newest first, and a tie on timestamp goes to the higher ord.
        BuiltQuery query = new QueryBuilder().select().clause("FROM", ActivityInstanceTable.getTableName()).clause("WHERE", ActivityInstanceTable.getActdefIdColumn()).equalTo((Object) Long.valueOf(id)).clause("AND", ActivityInstanceTable.getDoneColumn()).equalTo((Object) Integer.valueOf(1)).clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(0)).clause("AND", ActivityInstanceTable.getUserIdColumn()).equalTo((Object) Integer.valueOf(this.settings.getActiveUserId())).orderBy(ActivityInstanceTable.getTimestampColumn() + " DESC", ActivityInstanceTable.getOrderColumn() + " DESC").limit(1).build();
        return getFirst(query);
    }

    public final Single<Activity2> getFirst(BuiltQuery builtQuery) {
        return getList(builtQuery).map(new Func1() {
            @Override
            public final Object call(Object list) {
                // An empty list maps to null, so a lookup with no match emits null rather than an
                // error, and subscribers must handle a null value.
                if (((List) list).isEmpty()) {
                    return null;
                }
                return (Activity2) ((List) list).get(0);
            }
        });
    }

    public final Single<List<Activity2>> getList(BuiltQuery builtQuery) {
        // Each cursor row becomes an Activity2 through activityInstanceMapper, so that field must
        // be injected before any query runs.
        return new CursorQueryTask(builtQuery).query().map(new CursorListMapper(this.activityInstanceMapper));
    }

    /** Maps a cursor holding the highest order to the next order, which is 1 when there is no row. */
    final class MaxOrderMapper implements Func1 {
        MaxOrderMapper() {
        }

        @Override
        public final Object call(Object result) {
            Integer num = 1;
            Cursor cursor = (Cursor) result;
            if (cursor.moveToFirst()) {
                // With a row present, the next order is the stored maximum plus one; for example,
                // a max of 4 gives 5. The value is read by the same max(ord) text that the query
                // selected.
                num = Integer.valueOf(CursorHelper.getInt(cursor, String.format("max(%s)", new Object[]{ActivityInstanceTable.getOrderColumn()})) + num.intValue());
            }
            // The cursor is closed on both paths before the value is returned.
            cursor.close();
            return num;
        }
    }
}
