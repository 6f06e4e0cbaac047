/*
 * Writes a day's sleep minutes and step totals from the device into the activity table.
 * getLatestActivity looks up the stored activity of one definition for that day, and a pipeline
 * flat-mapped onto that lookup decides what to do. If nothing was found, it gets the next free
 * order from ActivitySyncer's reader, maps a new activity and saves it. If one was found, it
 * overwrites it only when the new value is larger, and otherwise emits 0. Definition 145 is used
 * for sleep and 517 for steps, the same ids the ActivitySyncer mappers put into new activities;
 * the public fields must be set before any sync runs.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;

import java.util.concurrent.TimeUnit;

public final class ActivityLoader {

    public ActivityInstanceReader reader;
    public ActivityInstanceWriter writer;
    public DistanceUnit distanceUnit;
    public ActivitySyncer syncer;
    public NeoHealthDevice.NeoHealthDeviceType deviceType;

    /**
     * Shared decision step. A subclass supplies how to build a new activity, how to change an
     * existing one and when a change is needed.
     */
    abstract class ActivityPipeline implements rx.functions.Func1 {
        @Override
        public Object call(Object o) {
            Activity2 activity = (Activity2) o;
            boolean doesNotExist = activity == null;

            // A null value means the lookup found no activity for that day, so a new one is built
            // from getSource and saved instead of updated.
            if (doesNotExist) {
                return getSource().flatMap(new rx.functions.Func1() {
                    @Override
                    public Object call(Object activity) {
                        return ActivityInstanceWriter.save((Activity2) activity);
                    }
                });

            } else {
                if (needsUpdate(activity)) {
                    return ActivityInstanceWriter.update(updateActivity(activity));
                } else {
                    // Nothing to write. A ready Single of 0 keeps the result of every branch a
                    // Single for flatMap.
                    return rx.internal.util.ScalarSynchronousSingle.create(Integer.valueOf(0));
                }
            }
        }

        protected abstract rx.Single<Activity2> getSource();

        protected abstract Activity2 updateActivity(Activity2 activity);

        protected abstract boolean needsUpdate(Activity2 activityInDatabase);
    }

    private final class SleepPipeline extends ActivityPipeline {

        /**
         * The minutes and the date of the night this pipeline writes.
         */
        private final int minutes;
        private final DateTime date;

        public SleepPipeline(int minutes, DateTime date) {
            this.minutes = minutes;
            this.date = date;
        }

        @Override
        protected final rx.Single<Activity2> getSource() {
            ActivitySyncer syncer = ActivityLoader.this.syncer;
            int minutes = this.minutes;
            DateTime date = this.date;

            // The new activity is mapped from the next free order of this date.
            return syncer.activityInstanceReader.getNextOrderBetween(date)
                    .map(syncer.new SleepActivityMapper(minutes, date));
        }

        @Override
        protected final Activity2 updateActivity(Activity2 activity) {
            // Only the duration changes; order, date and the other fields of the stored row are
            // kept.
            activity.setDuration(new Duration(minutes, TimeUnit.MINUTES));

            return activity;
        }

        @Override
        protected final boolean needsUpdate(Activity2 activityInDatabase) {
            Duration activityDurationInDatabase = activityInDatabase.duration;
            Duration newActivityDuration = new Duration(minutes, TimeUnit.MINUTES);

            // Only a longer sleep replaces the stored one. With 420 stored minutes, a new value of
            // 400 leaves the row as it is and 450 overwrites it, so repeated syncs never shorten a
            // night.
            return newActivityDuration.totalSeconds() > activityDurationInDatabase.totalSeconds();
        }
    }

    final class StepsPipeline extends ActivityPipeline {

        private DailyRecord record;

        public StepsPipeline(DailyRecord record) {
            this.record = record;
        }

        @Override
        protected final rx.Single<Activity2> getSource() {
            ActivitySyncer syncer = ActivityLoader.this.syncer;
            DailyRecord record = this.record;

            // New steps activities take the next free order of the record's date, mapped by
            // StepsActivityMapper.
            return syncer.activityInstanceReader.getNextOrderBetween(record.date).map(syncer.new StepsActivityMapper(record));
        }

        @Override
        protected final Activity2 updateActivity(Activity2 activity) {
            // Whenever the step count rose, distance, duration and calories are all overwritten
            // with the record's values; the distance in the user's unit, as StepsActivityMapper does.
            Distance distance = new Distance(distanceUnit == DistanceUnit.MILES ? DistanceConverter.kmToMiles(record.distanceKm) : record.distanceKm, distanceUnit);
            // Minutes become seconds, so 90 minutes become 5400 seconds.
            Duration duration = new Duration(record.durationMinutes * 60, TimeUnit.SECONDS);
            activity.steps = record.totalSteps;
            activity.setDistance(distance);
            activity.setDuration(duration);
            activity.setCalories(record.calories);

            return activity;
        }

        @Override
        protected final boolean needsUpdate(Activity2 activityInDatabase) {
            // Updates only when the device reports more steps than are stored. An equal or lower
            // count leaves distance, duration and calories untouched as well.
            return record.totalSteps > activityInDatabase.steps.intValue();
        }
    }

    /**
     * Finds the activity of one definition on the given day: timestamp between midnight and the
     * end of that day inclusive, not deleted, with this device type's external origin and the
     * active user. Rows are sorted by order, highest first, and limited to 1, so the last-ordered
     * activity of the day is returned.
     */
    final rx.Single<Activity2> getLatestActivity(long activityDefinitionId, DateTime date) {
        ActivityInstanceReader reader = this.reader;
        String externalOrigin = deviceType.getExternalOrigin();
        // withTime(0, 0, 0) and endOfDay bound the whole calendar day of the date, whatever its
        // time of day.
        long millisFrom = date.withTime(0, 0, 0).getMillis();
        long millisTo = date.endOfDay().getMillis();

        QueryBuilder query = new QueryBuilder().select();
        String[] strArr = new String[1];
        ActivityInstanceTable.Companion companion = ActivityInstanceTable.Companion;
        strArr[0] = ActivityInstanceTable.getTableName();
        query = query.clause("FROM", strArr);
        ActivityInstanceTable.Companion companion2 = ActivityInstanceTable.Companion;
        query = query.clause("WHERE", ActivityInstanceTable.getActdefIdColumn()).equalTo((Object) Long.valueOf(activityDefinitionId));
        ActivityInstanceTable.Companion companion3 = ActivityInstanceTable.Companion;
        query = query.clause("AND", ActivityInstanceTable.getTimestampColumn()).atLeast(Long.valueOf(millisFrom));
        ActivityInstanceTable.Companion companion4 = ActivityInstanceTable.Companion;
        query = query.clause("AND", ActivityInstanceTable.getTimestampColumn()).atMost(Long.valueOf(millisTo));
        ActivityInstanceTable.Companion companion5 = ActivityInstanceTable.Companion;
        query = query.clause("AND", ActivityInstanceTable.getDeletedColumn()).equalTo((Object) Integer.valueOf(0));
        ActivityInstanceTable.Companion companion6 = ActivityInstanceTable.Companion;
        query = query.clause("AND", ActivityInstanceTable.getExternalOriginColumn()).equalTo((Object) externalOrigin);
        ActivityInstanceTable.Companion companion7 = ActivityInstanceTable.Companion;
        query = query.clause("AND", ActivityInstanceTable.getUserIdColumn()).equalTo((Object) Integer.valueOf(reader.settings.getActiveUserId()));
        String[] orderColumns = new String[1];
        ActivityInstanceTable.Companion companion8 = ActivityInstanceTable.Companion;
        orderColumns[0] = ActivityInstanceTable.getOrderColumn() + " DESC";
        return reader.getFirst(query.orderBy(orderColumns).limit(1).build());
    }

    final rx.Single<Integer> syncSleep(int sleepMinutes, DateTime date) {
        // Zero or negative minutes skip the lookup and emit 0, so days without sleep create no
        // empty sleep activity.
        if (sleepMinutes > 0) {
            // 145 is the sleep definition, the same id SleepActivityMapper gives to new sleep
            // activities.
            return getLatestActivity(145L, date).flatMap(new SleepPipeline(sleepMinutes, date));
        } else {
            return rx.internal.util.ScalarSynchronousSingle.create(Integer.valueOf(0));
        }
    }
}
