/*
 * Moves existing activities to a target day by updating their records in place. updateAll reads
 * the next free order number on that day once, then builds one load-then-update Single per id,
 * with order baseId + i by list position. ListSizeOnSubscribe combines these into one
 * Single<Integer>, which runs on the io scheduler and delivers on the main thread. UpdateMapper
 * changes the loaded Activity2 object itself before writing it.
 */
package velrato.android.ui.activity.batch;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.ui.activity.injection.ActivityComponentImpl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

/**
 * This class provides the functionality for batch moving of activities to another date.
 */
public final class ActivityUpdateBatch {

    @Inject public SQLiteDatabase database;
    @Inject public ActivityInstanceWriter dbWriter;
    @Inject public ActivityLoader activityRepository;
    @Inject public ActivityCalorieCalculator intensityCalculator;
    private final DateTime date;
    private final List<Long> activityIds;

    /**
     * Injection through injectActivityView fills the public fields, so updateAll must not be
     * called before the constructor returns.
     */
    public ActivityUpdateBatch(List<Long> activityIds, DateTime date) {
        this.activityIds = activityIds;
        this.date = date;

        ActivityComponentImpl
                .builder()
                .setModule(ComponentHolder.component)
                .build().injectActivityView(this);
    }

    public Single<Integer> updateAll() {
        // The next order number is read eagerly on the calling thread when updateAll is called,
        // not when the result is subscribed.
        int baseId = (int) queryNextId(date);
        List<Single<Integer>> activityInstances = new ArrayList<>();

        for (int i = 0; i < activityIds.size(); i++) {
            long id = activityIds.get(i);
            // flatMap is used because UpdateMapper returns a Single, either the writer's update or
            // just(0).
            activityInstances.add(activityRepository.load(id)
                    .flatMap(new UpdateMapper(date, baseId + i))
            );
        }

        return Single.create(new ListSizeOnSubscribe(activityInstances))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns one more than the highest order among records timestamped within the target day,
     * from midnight to end of day inclusive; the statement is closed in finally.
     */
    private synchronized long queryNextId(DateTime date) {
        SQLiteStatement query = database.compileStatement(
                "select max(" + ActivityInstanceTable.getOrderColumn() + ") " +
                        "from " + ActivityInstanceTable.getTableName() +
                        " where " + ActivityInstanceTable.getTimestampColumn() + ">=? and " +
                        ActivityInstanceTable.getTimestampColumn() + "<=?");
        try {
            query.bindLong(1, date.withTime(0, 0, 0).getMillis());
            query.bindLong(2, date.endOfDay().getMillis());
            return query.simpleQueryForLong() + 1;
        } finally {
            query.close();
        }
    }

    private final class UpdateMapper implements Func1 {

        private final DateTime date;
        private final int offset;

        public UpdateMapper(DateTime date, int offset) {
            this.date = date;
            this.offset = offset;
        }

        @Override
        public Object call(Object o) {
            ActivitySummary activityDetails = (ActivitySummary) o;
            // A missing activity, or one already on the target day, maps to just(0) and keeps its
            // order and timestamp. Its order number is still used up, so gaps can appear. Example:
            // with baseId 5 and the middle of three ids skipped, the others get 5 and 7.
            if (activityDetails == null || date.isSameDay(activityDetails.workout.date)) {
                return ScalarSynchronousSingle.create(0);
            }
            Activity2 workout = activityDetails.workout;

            // Activities moved to the future are not done; otherwise they are done and their calories are recalculated.
            if (date.isAfter(DateTime.now())) {
                // The test here is against the current instant, not the end of today as in
                // copying. A target later today therefore counts as future and is marked not
                // completed.
                workout.setCompleted(false);
            } else {
                workout.setCompleted(true);
                workout.setCalories(intensityCalculator.calculateCalories(activityDetails));
            }

            // Update results
            workout.setOrder(this.offset);
            // Noon of the target day lies inside the day range that queryNextId searches, so moved
            // records count toward the next batch's order numbers.
            workout.date = date.noon();
            workout.onChanged();

            // Writes the changed object back; this Single is what flatMap merges into the batch
            // result.
            return ActivityInstanceWriter.update(workout);
        }
    }
}
