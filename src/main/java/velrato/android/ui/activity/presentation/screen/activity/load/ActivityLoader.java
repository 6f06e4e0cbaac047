/*
 * Loads an activity summary for the activity screen, can merge in sets from a recent completed
 * instance, stores the workout when it is due, and keeps the result in the activity field. load
 * asks the domain loader first. For a rep-based summary with sets and the REPS set type, it then
 * queries up to ten recent completed, non-deleted instances of the same definition for the active
 * user. It passes the first row and the summary to the merger's SetMergeFunction, then writes the
 * workout once its day has arrived. Database work is subscribed on the io scheduler, and the field
 * assignment and delivery happen on the Android main thread.
 */
package velrato.android.ui.activity.presentation.screen.activity.load;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.model.activitysummary.ExerciseSetMerger;
import velrato.android.common.structure.data.rx.FirstItemFunc;
import velrato.android.common.structure.domain.model.workout.set.SetType;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class ActivityLoader {
    public ActivitySummary activity;
    public velrato.android.common.structure.domain.model.activitysummary.ActivityLoader dataBundle;
    public ActivityInstanceWriter dbStore;
    public ExerciseSetMerger setMerger;

    public final Single<ActivitySummary> load(long activityId, long workoutId) {
        // flatMap lets each branch return a Single: either a further database chain or the summary
        // wrapped as it is.
        return this.dataBundle.load(activityId, workoutId).flatMap(new Func1() {

            @Override
            public final Object call(Object o) {
                ActivitySummary activitySummary = (ActivitySummary) o;
                // A null summary from the domain loader passes through as a null value rather than
                // an error.
                if (activitySummary != null) {
                    // A summary that is not rep-based, has no sets, or has a set type other than
                    // REPS skips both merging and storing and is emitted unchanged.
                    if (activitySummary.activityDefinition.isRepBased() && activitySummary.getSetCount() > 0 && activitySummary.workout.setType == SetType.REPS) {
                        ExerciseSetMerger merger = ActivityLoader.this.setMerger;
                        Single observable;
                        if (activitySummary.workout.setType == SetType.REPS) {
                            long definitionId = activitySummary.activityDefinition.id;
                            // The merger's own reader supplies database access, and its profile
                            // supplies the active user id for the query.
                            ActivityInstanceReader reader = merger.workoutDb;
                            // The user's most recent instances of this activity definition
                            QueryBuilder query = new QueryBuilder().select()
                                    .from(ActivityInstanceTable.getTableName())
                                    .clause("WHERE", ActivityInstanceTable.getActdefIdColumn()).equalTo(Long.valueOf(definitionId))
                                    .clause("AND", ActivityInstanceTable.getDoneColumn()).equalTo(Integer.valueOf(1))
                                    .clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo(Integer.valueOf(0))
                                    .clause("AND", ActivityInstanceTable.getUserIdColumn()).equalTo(Integer.valueOf(reader.settings.getActiveUserId()));
                            // Sorts newest first by timestamp, and rows with equal timestamps fall
                            // back to the higher id first, so the first row is well defined.
                            String[] order = new String[]{ActivityInstanceTable.getTimestampColumn() + " DESC", ActivityInstanceTable.getIdColumn() + " DESC"};
                            observable = reader.getList(query.orderBy(order).limit(10).build())
                                    .map(new FirstItemFunc())
                                    .map(merger.new SetMergeFunction(activitySummary));
                        } else {
                            observable = ScalarSynchronousSingle.create(activitySummary);
                        }
                        return observable.flatMap(new Func1() {

                            @Override
                            public final Object call(Object o) {
                                ActivitySummary loaded = (ActivitySummary) o;
                                DateTime date = loaded.workout.date;
                                // Stored only once the workout's day has come or is already over
                                if (date != null && (date.isSameDay(DateTime.now()) || DateTime.now().isAfter(date.endOfDay()))) {
                                    // After the update, ConstantFunc emits the merged summary
                                    // itself rather than the writer's result.
                                    return ActivityInstanceWriter.update(loaded.workout).map(new ConstantFunc(loaded));
                                }
                                // Workouts dated in the future, or with no date, are emitted
                                // without being written.
                                return ScalarSynchronousSingle.create(loaded);
                            }
                        });
                    }
                    return ScalarSynchronousSingle.create(activitySummary);
                }
                return ScalarSynchronousSingle.create((Object) null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1() {

            @Override
            public final Object call(Object o) {
                ActivitySummary activitySummary = (ActivitySummary) o;
                // This runs on the main thread, so the field is written only there; it holds the
                // latest loaded summary, null included.
                ActivityLoader.this.activity = activitySummary;
                return ActivityLoader.this.activity;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ignores its input and returns the captured summary, which turns the writer's Single into a
     * Single of the summary.
     */
    final class ConstantFunc implements Func1 {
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
