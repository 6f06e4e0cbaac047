/*
 * Reads workout history from the database in two stages. loadWorkoutHistory turns each row of a
 * given query into a WorkoutHistoryItem. One aggregate query per item then fills in its activity
 * counts. ListMapper fans this out over a whole list and zips the results back into one list.
 * ItemMapper does the same for a single item, and FirstItemSelector reduces a list to its first
 * element.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.data;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.mapper.WorkoutPlanCursorMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.FuncN;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class WorkoutHistoryRepository extends BaseDatabaseSource {

    public WorkoutPlanCursorMapper currentWorkoutPlan;
    public UserProfile interactor;

    public final Single<List<WorkoutHistoryItem>> loadWorkoutHistory(QueryBuilder.BuiltQuery query) {
        CursorQueryTask task = new CursorQueryTask(query);
        // The card's mapper builds the history items; it is wrapped so only its fromCursor is used.
        final WorkoutPlanCursorMapper mapper = this.currentWorkoutPlan;
        // Delegates each row to the card's mapper and casts the result, so that mapper must
        // produce WorkoutHistoryItem objects.
        Single<List<WorkoutHistoryItem>> observable = task.query().map(new CursorListMapper<WorkoutHistoryItem>(new CursorMapper.CursorConverter<WorkoutHistoryItem>() {
            @Override
            public WorkoutHistoryItem fromCursor(Cursor cursor) {
                return (WorkoutHistoryItem) mapper.fromCursor(cursor);
            }
        }));
        return observable;
    }

    /**
     * Fills in the total and done activity counts of the given plan instance.
     */
    private Single loadActivityCounts(final WorkoutHistoryItem item) {
        // A null item skips the query and is passed on as null, which keeps its place in a zip
        // until the combine step drops it.
        if (item == null) {
            return Single.just(item);
        }
        String doneColumn = ActivityInstanceTable.getDoneColumn();
        // Counts activity rows linked to the plan by either its remote or its local id; SUM of the
        // done column gives the done count, e.g. done flags 1, 0, 1 give total 3 and done 2.
        String sql = "SELECT  COUNT(*) AS total_activities, SUM(" + doneColumn + ") AS done_activities FROM " + ActivityInstanceTable.getTableName() + " WHERE (" + ActivityInstanceTable.getPlanInstIdColumn() + " = " + item.remoteId + " OR " + ActivityInstanceTable.getPlanInstLocalIdColumn() + " = " + item.localId + ")";
        QueryBuilder.BuiltQuery query = (new QueryBuilder()).rawQuery(sql).build();
        return new CursorQueryTask(query).query().map(new Func1() {
            @Override
            public final Object call(Object o) {
                Cursor cursor = (Cursor) o;
                // An aggregate query with no GROUP BY returns exactly one row, so moving to the
                // first row reaches the result.
                cursor.moveToFirst();
                int doneCount = CursorHelper.getInt(cursor, "done_activities");
                int totalCount = CursorHelper.getInt(cursor, "total_activities");
                // The cursor is closed here, after both values are read, because nothing else
                // holds it.
                cursor.close();
                // Mutates the caller's item in place and emits that same object, rather than a
                // copy.
                item.doneActivityCount = doneCount;
                item.totalActivityCount = totalCount;
                return item;
            }
        });
    }

    public final class FirstItemSelector implements Func1 {
        @Override
        public final Object call(Object o) {
            List items = (List) o;
            // An empty list yields null in place of an element.
            if (items.isEmpty()) {
                return null;
            }
            return (WorkoutHistoryItem) items.get(0);
        }
    }

    public final class ListMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            List items = (List) o;
            // Builds one count query per item, in list order, so the zip below can keep that
            // order.
            List observables = new ArrayList<>();
            for (WorkoutHistoryItem item : (List<WorkoutHistoryItem>) items) {
                observables.add(loadActivityCounts(item));
            }
            // Wrapping the sources in Single.create means no count query starts until something
            // subscribes.
            return Single.create(new ItemsOnSubscribe(observables));
        }

        /**
         * Emits the items of all per-item observables as one list, leaving out null items.
         */
        public final class ItemsOnSubscribe implements Single.OnSubscribe {
            private List<Single<WorkoutHistoryItem>> items;

            @Override
            public final void call(Object o) {
                SingleSubscriber subscriber = (SingleSubscriber) o;
                // With no sources, this emits an empty list at once rather than handing zip
                // nothing to combine.
                if (items.isEmpty()) {
                    subscriber.onSuccess(new ArrayList());
                    return;
                }
                FuncN combine = new FuncN() {
                    @Override
                    public final Object call(Object... results) {
                        // Results arrive in source order; nulls are skipped, so items A, null, B
                        // come out as [A, B].
                        List list = new ArrayList<>();
                        for (Object result : results) {
                            if (result != null) {
                                list.add((WorkoutHistoryItem) result);
                            }
                        }
                        return list;
                    }
                };
                // The count queries run on the io scheduler and the subscriber is also called
                // there; callers switch threads themselves.
                Single.zip(items, combine).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(subscriber);
            }

            public ItemsOnSubscribe(List<Single<WorkoutHistoryItem>> items) {
                this.items = items;
            }
        }
    }

    /**
     * Single-item form of ListMapper, returning that item's count query.
     */
    public final class ItemMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            WorkoutHistoryItem item = (WorkoutHistoryItem) o;
            return loadActivityCounts(item);
        }
    }
}
