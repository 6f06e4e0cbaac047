/*
 * Turns a next free order from the activity reader into a new Activity2: SleepActivityMapper for a
 * night's sleep minutes, StepsActivityMapper for a DailyRecord's totals. ActivityLoader's
 * pipelines map their order lookup through these inner classes, so the fields here must be set
 * beforehand. Each new activity gets the active user, the device's external origin, the date as
 * its start, now as its creation time, a random UUID and the incoming order.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.Duration;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class ActivitySyncer {

    /**
     * Its external origin is written into new activities; ActivityLoader filters its lookups by
     * the same origin.
     */
    public NeoHealthDevice.NeoHealthDeviceType deviceType;
    /**
     * Unit stored in new distances and used to decide whether kilometres are converted.
     */
    public DistanceUnit distanceUnit;
    public DistanceConverter distanceConverter;
    public UserProfile userProfile;
    public SpeedUnit speedUnit;
    /**
     * Supplies the next free order that ActivityLoader's pipelines pass into these mappers.
     */
    public ActivityInstanceReader activityInstanceReader;

    /**
     * Builds a new sleep activity for the given minutes and date once the next free order is known.
     */
    final class SleepActivityMapper implements rx.functions.Func1 {

        private int minutes;
        private DateTime date;

        public SleepActivityMapper(int minutes, DateTime date) {
            this.minutes = minutes;
            this.date = date;
        }

        @Override
        public final Object call(Object nextOrder) {
            // The incoming value must be an Integer order; anything else throws
            // ClassCastException.
            Integer order = (Integer) nextOrder;
            // The active user at the moment the order arrives, not when the mapper was created.
            Integer user_id = userProfile.getActiveUserId();
            Duration duration = new Duration(minutes, TimeUnit.MINUTES);
            // Compares midnight of the date with now, so every past day and also today count as
            // done. For a date of today at 14:00, midnight today lies before now and isDone is
            // true; only a date after today gives false.
            boolean isDone = date.withTime(0, 0, 0).isBefore(DateTime.now());
            // Sleep has no speed or distance, so zero values are stored in the user's units.
            Speed zeroSpeed = new Speed(0, speedUnit);
            Distance zeroDistance = new Distance(0, distanceUnit);

            // Definition 145 with type "sleep" and 0 calories; duration is the only measured
            // value.
            return new Activity2(null, null, 145L,
                    user_id, 0, 0, duration, isDone, 0, zeroSpeed, zeroDistance,
                    null, null, null, null, null, order, date, DateTime.now(),
                    null, null, null, "sleep", deviceType.getExternalOrigin(),
                    false, UUID.randomUUID().toString(), true, false);
        }
    }

    /**
     * Builds a new steps activity from a DailyRecord once the next free order is known.
     */
    final class StepsActivityMapper implements rx.functions.Func1 {
        private final DailyRecord record;

        public StepsActivityMapper(DailyRecord record) {
            this.record = record;
        }

        @Override
        public final Object call(Object nextOrder) {
            Integer order = (Integer) nextOrder;
            Integer user_id = userProfile.getActiveUserId();
            DateTime date = record.date;
            int steps = record.totalSteps;
            // Minutes become seconds, so 45 minutes become 2700 seconds.
            Duration duration = new Duration(record.durationMinutes * 60, TimeUnit.SECONDS);
            boolean isDone = date.withTime(0, 0, 0).isBefore(DateTime.now());
            int calories = record.calories;
            Speed zeroSpeed = new Speed(0, speedUnit);
            float kilometers = record.distanceKm;
            // Convert km to miles if necessary.
            if (distanceUnit == DistanceUnit.MILES) {
                kilometers = DistanceConverter.kmToMiles(kilometers);
            }
            Distance distance = new Distance(kilometers, distanceUnit);

            // The steps go in their own field; the constructor's sixth value is the rest after the
            // exercise.
            Activity2 activity = new Activity2(null, null, 517L,
                    user_id, 0, 0, duration, isDone, calories, zeroSpeed, distance,
                    null, null, null, null, null, order, date, DateTime.now(),
                    null, null, null, "steps", deviceType.getExternalOrigin(),
                    false, UUID.randomUUID().toString(), true, false);
            // Steps are set after construction, on the returned object that
            // ActivityInstanceWriter.save receives.
            activity.steps = steps;
            return activity;
        }
    }
}
