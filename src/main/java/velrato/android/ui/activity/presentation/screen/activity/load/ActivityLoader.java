package velrato.android.ui.activity.presentation.screen.activity.load;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummaryRepository;
import velrato.android.common.structure.domain.model.activitysummary.ExerciseSetMerger;
import velrato.android.common.structure.domain.model.activitysummary.ExerciseSetMerger$1;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import rx.b.f;
import rx.c.e.h;
import rx.i;
import rx.schedulers.Schedulers;

/**
 * The fields are public and set from outside before load() is called; activity keeps the last
 * summary emitted.
 */
public final class ActivityLoader {
    public ActivitySummary activity;
    public ActivitySummaryRepository dataBundle;
    public ActivityInstanceWriter dbStore;
    public ExerciseSetMerger details;

    /**
     * A null summary passes through as null. Past sets are merged in only for a reps-based
     * definition with a non-empty summary whose set type is REPS. Any other summary is emitted
     * unchanged.
     */
    public final i<ActivitySummary> load(long activityId, long workoutId) {
        return this.dataBundle.load(activityId, workoutId).a(new f() {

            @Override
            public final Object call(Object o) {
                ActivitySummary activitySummary = (ActivitySummary) o;
                if (activitySummary != null) {
                    if (activitySummary.activityDefinition.isRepsBased && !activitySummary.isEmpty() && activitySummary.workout.setType == SetType.REPS) {
                        ExerciseSetMerger merger = ActivityLoader.this.details;
                        i observable;
                        if (activitySummary.workout.setType == SetType.REPS) {
                            long definitionId = activitySummary.activityDefinition.id;
                            ActivityInstanceReader reader = merger.activityInstanceReader;
                            // The user's most recent instances of this activity definition
                            QueryBuilder query = new QueryBuilder().selectAll()
                                    .appendAll("FROM", new String[]{ActivityInstanceTable.getTableName()})
                                    .appendColumn("WHERE", ActivityInstanceTable.getActivityDefinitionId()).isEqualTo(Long.valueOf(definitionId))
                                    .appendColumn("AND", ActivityInstanceTable.getDone()).isEqualTo(Integer.valueOf(1))
                                    .appendColumn("AND", ActivityInstanceTable.getDeleted()).isEqualTo(Integer.valueOf(0))
                                    .appendColumn("AND", ActivityInstanceTable.getUserId()).isEqualTo(Integer.valueOf(reader.settings.getUserId()));
                            // Newest first, with local id breaking ties between equal timestamps.
                            // The limit caps the merge at the ten most recent done instances of
                            // this definition.
                            String[] order = new String[]{ActivityInstanceTable.getTimestamp() + " DESC", ActivityInstanceTable.getLocalId() + " DESC"};
                            observable = reader.findByQuery(query.orderBy(order).limit(10).build())
                                    .b(new ExerciseSetMerger$1(merger))
                                    .b(merger.new SummaryMergeFunc(activitySummary));
                        } else {
                            observable = h.a(activitySummary);
                        }
                        return observable.a(new f() {

                            @Override
                            public final Object call(Object o) {
                                ActivitySummary loaded = (ActivitySummary) o;
                                // A workout without a date is returned merged but not written. A
                                // workout dated yesterday or today is written; one dated tomorrow
                                // is not.
                                DateTime date = loaded.workout.date;
                                // Stored only once the workout's day has come or is already over
                                if (date != null && (date.isSameDay(DateTime.now()) || DateTime.now().isAfter(date.endOfDay()))) {
                                    // Once the update completes, its result is replaced with the
                                    // merged summary, so callers always receive the summary.
                                    return ActivityInstanceWriter.update(loaded.workout).b(new ConstantFunc(loaded));
                                }
                                return h.a(loaded);
                            }
                        });
                    }
                    return h.a(activitySummary);
                }
                return h.a((Object) null);
            }
        }).b(Schedulers.io()).a(rx.a.b.a_2.a()).b(new f() {

            @Override
            public final Object call(Object o) {
                ActivitySummary activitySummary = (ActivitySummary) o;
                // The field is overwritten on every load, including with null when nothing was
                // found.
                ActivityLoader.this.activity = activitySummary;
                return ActivityLoader.this.activity;
            }
        }).a(rx.a.b.a_2.a());
    }

    /**
     * Ignores its input and always returns the summary it was built with.
     */
    final class ConstantFunc implements f {
        private ActivitySummary value;

        public ConstantFunc(ActivitySummary activitySummary) {
            this.value = activitySummary;
        }

        @Override
        public final Object call(Object o) {
            return this.value;
        }
    }
}
