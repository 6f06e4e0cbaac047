package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository;
import velrato.android.common.structure.domain.model.session.Plan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.FuncN;

/**
 * Storage side of the workout editor: the plan definition with its days, and the writes the editor
 * makes to the plan's activity instances (order, links, copies, deletes) and to the plan itself.
 * Plan activities are the instances of the plan definition that have no timestamp.
 */
public class WorkoutModel {
    public PlanRepository planRepository;
    public ActivityInstanceReader activityReader;
    public ActivityRepository activityRepository;

    /**
     * The plan with one page per plan day, in day order; each page in stored order.
     */
    public Single<Plan> getPlan(long planId) {
        return Single.zip(planRepository.loadPlanById(planId), activityReader.getByPlanInstanceId(planId), new Func2<Plan, List<Activity2>, Plan>() {
            @Override
            public Plan call(Plan plan, List<Activity2> activities) {
                plan.setPages(groupByDay(activities));
                return plan;
            }
        });
    }

    /**
     * Splits activities that come sorted by day into one list per day; activities without a day
     * go with day 0.
     */
    public static List<List<Activity2>> groupByDay(List<Activity2> activities) {
        LinkedHashMap<Integer, List<Activity2>> byDay = new LinkedHashMap<>();
        for (Activity2 activity : activities) {
            int day = activity.day != null ? activity.day : 0;
            List<Activity2> page = byDay.get(day);
            if (page == null) {
                page = new ArrayList<>();
                byDay.put(day, page);
            }
            page.add(activity);
        }
        return new ArrayList<>(byDay.values());
    }

    /**
     * Removes the activities from the plan; emits how many were removed.
     */
    public Single<Integer> deleteActivities(List<Activity2> activities) {
        List<Single<Integer>> deletes = new ArrayList<>();
        for (Activity2 activity : activities) {
            deletes.add(ActivityInstanceWriter.softDelete(activity));
        }
        return sum(deletes);
    }

    public Single<Integer> insertActivities(List<Activity2> activities) {
        return ActivityInstanceWriter.saveAll(activities);
    }

    public Single<Integer> updateOrder(long activityId, int order) {
        return activityRepository.setOrder(activityId, order);
    }

    /**
     * Links the activity to the next one in order (a superset), or unlinks it.
     */
    public Single<Integer> setLinkedToNext(long activityId, final boolean linked) {
        return activityReader.getById(activityId).flatMap(new Func1<Activity2, Single<Integer>>() {
            @Override
            public Single<Integer> call(Activity2 activity) {
                activity.supersetWithNext = linked;
                activity.onChanged();
                return ActivityInstanceWriter.update(activity);
            }
        });
    }

    /**
     * Stores the edited plan. Its duration (the average length of its days) and its equipment
     * (what its activities need) are worked out from the stored activities first; the setters
     * mark the plan dirty, so it is uploaded on the next sync.
     */
    public Single<Plan> savePlan(final Plan plan) {
        final long planId = plan.id;
        Single<List<Activity2>> activities = activityReader.getByPlanInstanceId(planId);
        Single<List<String[]>> equipment = new CursorQueryTask(buildEquipmentQuery(planId)).query().map(new Func1<Cursor, List<String[]>>() {
            @Override
            public List<String[]> call(Cursor cursor) {
                List<String[]> result = new ArrayList<>();
                try {
                    while (cursor.moveToNext()) {
                        String key = CursorHelper.getString(cursor, ActivityDefinitionTable.getEquipmentColumn());
                        String name = CursorHelper.getString(cursor, ActivityDefinitionTable.getEquipmentNameColumn());
                        if (!TextUtils.isEmpty(key)) {
                            result.add(new String[]{key, name != null ? name : key});
                        }
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }
        });
        return Single.zip(activities, equipment, new Func2<List<Activity2>, List<String[]>, Plan>() {
            @Override
            public Plan call(List<Activity2> planActivities, List<String[]> equipmentRows) {
                List<List<Activity2>> days = groupByDay(planActivities);
                long total = 0;
                for (Activity2 activity : planActivities) {
                    total += activity.getDuration();
                }
                long perDay = days.isEmpty() ? 0 : total / days.size();
                plan.setDuration(new Duration(perDay, TimeUnit.SECONDS));
                // A definition lists its keys joined with "," and their names with ", "; each key
                // counts once.
                List<String> keys = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (String[] row : equipmentRows) {
                    String[] rowKeys = row[0].split(",");
                    String[] rowNames = row[1].split(", ");
                    for (int i = 0; i < rowKeys.length; i++) {
                        if (!keys.contains(rowKeys[i])) {
                            keys.add(rowKeys[i]);
                            names.add(rowKeys.length == rowNames.length ? rowNames[i] : rowKeys[i]);
                        }
                    }
                }
                plan.setEquipmentKeys(keys);
                plan.setEquipment(names);
                plan.setPages(days);
                return plan;
            }
        }).flatMap(new Func1<Plan, Single<Plan>>() {
            @Override
            public Single<Plan> call(final Plan updated) {
                return SessionDatabaseWriter.updateSession(updated).map(new Func1<Integer, Plan>() {
                    @Override
                    public Plan call(Integer rows) {
                        return updated;
                    }
                });
            }
        });
    }

    /**
     * Distinct equipment of the plan's activities that are not deleted. Plan activities have no
     * timestamp (instances with one are scheduled copies in the diary).
     */
    static QueryBuilder.BuiltQuery buildEquipmentQuery(long planId) {
        String actinst = ActivityInstanceTable.getTableName();
        String actdef = ActivityDefinitionTable.getTableName();
        return new QueryBuilder()
                .select(actdef + "." + ActivityDefinitionTable.getEquipmentColumn(), actdef + "." + ActivityDefinitionTable.getEquipmentNameColumn())
                .clause("FROM", actinst)
                .append(" inner join " + actdef + " on " + actinst + "." + ActivityInstanceTable.getActdefIdColumn() + " = " + actdef + "." + ActivityDefinitionTable.getActivityDefinitionIdColumn() + " ")
                .clause("WHERE", actinst + "." + ActivityInstanceTable.getPlanDefinitionLocalIdColumn()).equalTo(planId)
                .clause("AND", actinst + "." + ActivityInstanceTable.getTimestampColumn()).isNull()
                .clause("AND", actinst + "." + ActivityInstanceTable.getDeletedColumn()).equalTo(0)
                .clause("GROUP BY", actdef + "." + ActivityDefinitionTable.getEquipmentColumn())
                .build();
    }

    static Single<Integer> sum(List<Single<Integer>> counts) {
        if (counts.isEmpty()) {
            return Single.just(0);
        }
        // No scheduler here: callers choose where the result is delivered.
        return Single.zip(counts, new FuncN<Integer>() {
            @Override
            public Integer call(Object... values) {
                int total = 0;
                for (Object value : values) {
                    total += value != null ? (Integer) value : 0;
                }
                return total;
            }
        });
    }
}
