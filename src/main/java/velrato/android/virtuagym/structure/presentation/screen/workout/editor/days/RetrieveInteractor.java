/*
 * Loads a plan definition's activities from the local database and shapes them into the rows of
 * the workout editor's day list. retrieve runs the query from buildQuery, maps each cursor row to
 * an ActivityItem and passes the list to groupByDay, which places each finished run through flush.
 * groupByDay reads items strictly in sequence, so it relies on the query's sorting by day and
 * order.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import android.database.Cursor;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.resource.ResourceProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Loads the rows of every day of a plan definition for the editor: one list per day id, in day
 * order, with activities linked to the next one gathered into one SelectableLinkedActivities row.
 */
public class RetrieveInteractor {
    /**
     * Formats the rows' details (durations, reps).
     */
    public ResourceProvider resources;

    public Single<LinkedHashMap<Integer, List<ListItem>>> retrieve(long planId) {
        final ActivityItemCursorMapper mapper = new ActivityItemCursorMapper();
        // resources is read here, so it must be set before retrieve is called; reassigning it
        // later does not reach a query already built.
        mapper.presenter = resources;
        return new CursorQueryTask(buildQuery(planId)).query().map(new Func1<Cursor, LinkedHashMap<Integer, List<ListItem>>>() {
            @Override
            public LinkedHashMap<Integer, List<ListItem>> call(Cursor cursor) {
                List<ActivityItem> items = new ArrayList<>();
                // The finally block closes the cursor even if a row fails to map.
                try {
                    while (cursor.moveToNext()) {
                        items.add(mapper.fromCursor(cursor));
                    }
                } finally {
                    cursor.close();
                }
                return groupByDay(items);
            }
        });
    }

    /**
     * Items must come sorted by day and order. A run of activities each linked to its next one,
     * plus the activity that ends the run, becomes one group; a link never crosses days, and a
     * group of one stays a single row.
     */
    public static LinkedHashMap<Integer, List<ListItem>> groupByDay(List<ActivityItem> items) {
        LinkedHashMap<Integer, List<ListItem>> byDay = new LinkedHashMap<>();
        List<ActivityItem> run = new ArrayList<>();
        Integer runDay = null;
        for (ActivityItem item : items) {
            // On a day change, a run whose last activity was linked is placed on the old day, so a
            // link never reaches the next day's first activity.
            if (runDay != null && runDay != item.dayId) {
                flush(byDay, runDay, run);
            }
            runDay = item.dayId;
            // The day's list exists before any flush targets it, and the map keeps insertion
            // order, so days come out in query order.
            if (!byDay.containsKey(item.dayId)) {
                byDay.put(item.dayId, new ArrayList<ListItem>());
            }
            run.add(item);
            // An unlinked activity ends the run. For example, day 1 holds A (linked), B and C, and
            // day 2 holds D (linked). B closes the run as a group of A and B, C is flushed alone,
            // and D waits until the end, giving day 1 [A+B, C] and day 2 [D].
            if (!item.isLinked()) {
                flush(byDay, runDay, run);
            }
        }
        // Places a run left open by a linked last activity; with no items the map stays empty.
        if (runDay != null) {
            flush(byDay, runDay, run);
        }
        return byDay;
    }

    private static void flush(LinkedHashMap<Integer, List<ListItem>> byDay, int day, List<ActivityItem> run) {
        if (run.isEmpty()) {
            return;
        }
        List<ListItem> dayItems = byDay.get(day);
        if (run.size() == 1) {
            dayItems.add(run.get(0));
        } else {
            // The group gets a copy because run is cleared and reused right after.
            dayItems.add(new SelectableLinkedActivities(new ArrayList<>(run)));
        }
        run.clear();
    }

    static QueryBuilder.BuiltQuery buildQuery(long planId) {
        String actinst = ActivityInstanceTable.getTableName();
        String actdef = ActivityDefinitionTable.getTableName();
        // The left join keeps instances whose definition row is missing, with null definition
        // columns. Only this plan definition's undeleted instances without a timestamp come back,
        // sorted by day and then by order.
        return new QueryBuilder()
                .select(actinst + "." + ActivityInstanceTable.getIdColumn(),
                        actinst + "." + ActivityInstanceTable.getActdefIdColumn(),
                        actinst + "." + ActivityInstanceTable.getDayIdColumn(),
                        actinst + "." + ActivityInstanceTable.getOrderColumn(),
                        actinst + "." + ActivityInstanceTable.getPlanInstLocalIdColumn(),
                        actinst + "." + ActivityInstanceTable.getLinkedToNextInOrderColumn(),
                        actinst + "." + ActivityInstanceTable.getTimestampColumn(),
                        actinst + "." + ActivityInstanceTable.getDurationColumn(),
                        actinst + "." + ActivityInstanceTable.getSetTypeColumn(),
                        actinst + "." + ActivityInstanceTable.getRepsColumn(),
                        actinst + "." + ActivityInstanceTable.getSecondsInSetsColumn(),
                        actdef + "." + ActivityDefinitionTable.getNameColumn(),
                        actdef + "." + ActivityDefinitionTable.getTypeColumn(),
                        actdef + "." + ActivityDefinitionTable.getThumbColumn(),
                        actdef + "." + ActivityDefinitionTable.getLockedColumn())
                .clause("FROM", actinst)
                .append(" left join " + actdef + " on " + actinst + "." + ActivityInstanceTable.getActdefIdColumn() + " = " + actdef + "." + ActivityDefinitionTable.getActivityDefinitionIdColumn() + " ")
                .clause("WHERE", actinst + "." + ActivityInstanceTable.getPlanDefinitionLocalIdColumn()).equalTo(planId)
                .clause("AND", actinst + "." + ActivityInstanceTable.getTimestampColumn()).isNull()
                .clause("AND", actinst + "." + ActivityInstanceTable.getDeletedColumn()).equalTo(0)
                .orderBy(actinst + "." + ActivityInstanceTable.getDayIdColumn(), actinst + "." + ActivityInstanceTable.getOrderColumn())
                .build();
    }
}
