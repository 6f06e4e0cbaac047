/*
 * Copies stored activities onto one target day as new records, leaving the originals untouched.
 * The constructor keeps the id list and date and fills the injected fields. copyAll reads the
 * highest order value on the target day once, then builds one load-and-copy Single per id, giving
 * each copy the next order number in list order. The copies are zipped into one list, handed to
 * ActivityInstanceWriter.saveAll, run on the io scheduler and delivered on the main thread.
 */
package velrato.android.ui.activity.batch;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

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
import java.util.UUID;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * This class provides the functionality for batch copy/paste of activities.
 */
public final class ActivityCopyBatch {

    /**
     * These injected fields are null until the constructor's injectActivityListView call fills
     * them, so nothing here may run before construction ends.
     */
    @Inject public SQLiteDatabase database;
    @Inject public ActivityInstanceWriter dbWriter;
    @Inject public ActivityLoader activityRepository;
    @Inject public ActivityCalorieCalculator intensityCalculator;
    private final DateTime date;
    private final List<Long> activityIds;

    /**
     * The id list is kept as given, and its order decides which order number each copy gets.
     */
    public ActivityCopyBatch(List<Long> selectedActivitiesIds, DateTime date) {
        activityIds = selectedActivitiesIds;
        this.date = date;

        ActivityComponentImpl
                .builder()
                .setModule(ComponentHolder.component)
                .build().injectActivityListView(this);
    }

    public Single<Integer> copyAll() {
        // Runs on the caller's thread when copyAll is called, not on subscription. Example: if the
        // day's highest order is 4, baseId is 5 and three copies get 5, 6 and 7.
        int baseId = (int) queryNextId(date);
        List<Single<Activity2>> activityInstances = new ArrayList<>();

        // The copy of the i-th id always gets baseId + i, whatever order the loads finish in.
        for (int i = 0; i < activityIds.size(); i++) {
            long id = activityIds.get(i);
            activityInstances.add(activityRepository.load(id)
                    .map(new CopyMapper(date, baseId + i))
            );
        }

        // ZipListOnSubscribe drops null copies, and an empty id list reaches the saver as an empty
        // list.
        return Single.create(new ZipListOnSubscribe(activityInstances))
                .flatMap(new ActivityListSaver())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Finds the highest order among records whose timestamp lies from midnight to the end of the
     * target day, both ends included, and returns it plus one.
     */
    private synchronized long queryNextId(DateTime date) {
        SQLiteStatement query = database.compileStatement(
                "select max(" + ActivityInstanceTable.getOrderColumn() + ") " +
                        "from " + ActivityInstanceTable.getTableName() +
                        " where " + ActivityInstanceTable.getTimestampColumn() + ">=? and " +
                        ActivityInstanceTable.getTimestampColumn() + "<=?");
        // The finally block closes the compiled statement even when binding or the query throws.
        try {
            query.bindLong(1, date.withTime(0, 0, 0).getMillis());
            query.bindLong(2, date.endOfDay().getMillis());
            return query.simpleQueryForLong() + 1;
        } finally {
            query.close();
        }
    }

    /**
     * Receives the zipped list of copies and returns what ActivityInstanceWriter.saveAll gives for
     * it, which becomes copyAll's result.
     */
    private final class ActivityListSaver implements Func1 {
        @Override
        public Object call(Object o) {
            return ActivityInstanceWriter.saveAll((List) o);
        }
    }

    /**
     * Takes a single activity summary and creates a copy of its activity on the new date with the order
     * that was assigned to it. Also recalculates the calories if necessary.
     */
    private final class CopyMapper implements Func1 {

        private final DateTime date;
        /**
         * The order number this copy is given, already offset from baseId by the id's list
         * position.
         */
        private final int offset;

        public CopyMapper(DateTime date, int offset) {
            this.date = date;
            this.offset = offset;
        }

        /**
         * A null summary yields null, which ZipListOnSubscribe leaves out, so that activity is not
         * copied but its order number stays used. Example: with baseId 5 and the second of three
         * missing, the copies get 5 and 7.
         */
        @Override
        public Object call(Object o) {
            ActivitySummary activityDetails = (ActivitySummary) o;
            if (activityDetails == null) {
                return null;
            }

            Activity2 workout = activityDetails.workout;

            // Starts from the source's stored calories. changedCalories is passed to the new
            // Activity2 to mark a recalculated value. Example: a copy to tomorrow keeps the
            // original calories, while a copy to yesterday is recalculated.
            int intensity = workout.calories;
            boolean changedCalories = false;
            // Recalculate the calories only when the activity is copied to today or a date in the past.
            if (this.date.isBefore(DateTime.now().endOfDay())) {
                intensity = intensityCalculator.calculateCalories(activityDetails);
                changedCalories = true;
            }

            // Create a copy
            return new Activity2(
                    null,
                    null,
                    workout.activityDefinitionId,
                    workout.userId,
                    workout.restPeriod,
                    workout.restPeriodAfterExercise,
                    workout.duration,
                    changedCalories,
                    intensity,
                    workout.speed,
                    workout.distance,
                    workout.planInstanceLocalId,
                    workout.planInstanceId,
                    workout.planDefinitionLocalId,
                    workout.planId,
                    workout.day,
                    offset,
                    date,
                    DateTime.now(),
                    new ArrayList<>(workout.sets),
                    workout.setType,
                    workout.note,
                    workout.externalActivityId,
                    workout.externalOrigin,
                    workout.supersetWithNext,
                    UUID.randomUUID().toString(),
                    true,
                    false);
        }
    }
}
