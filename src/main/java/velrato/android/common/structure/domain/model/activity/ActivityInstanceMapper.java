/*
 * Converts workout activities between three forms: database rows (toContentValues writes one,
 * fromCursor reads the current cursor row) and API models (fromJsonModel, or fromJsonModels for a
 * list). Both read paths build the sets the same way. The activity's set type picks which stored
 * list holds the set amounts, weights and rests are matched to amounts by position, and a missing
 * entry becomes 0. Weights, distances and speeds take their unit from UserProfile at read time, so
 * only the numbers are stored. The private helpers turn SQL NULL and non-positive ids into Java
 * null.
 */
package velrato.android.common.structure.domain.model.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.PrimitiveArrayCodec;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Maps {@link Activity2}s to and from rows of the actinst table and from the activity API models.
 * The sets are stored column-wise: rep counts and weights as binary int and float arrays, seconds
 * and rests as comma-separated text. Distances, speeds and weights are in the user's units.
 */
public final class ActivityInstanceMapper extends CursorMapper implements CursorMapper.CursorConverter<Activity2>, CursorMapper.Converter<ActivityJsonModel, Activity2> {

    /**
     * Builds the insert/update values for the activity's row. It needs a non-null lastModified,
     * setType, duration and sets list, and it writes no value for the local row id.
     */
    public static ContentValues toContentValues(Activity2 activity) {
        ContentValues values = new ContentValues();
        values.put(ActivityInstanceTable.getActivityInstanceIdColumn(), activity.remoteId);
        values.put(ActivityInstanceTable.getActdefIdColumn(), activity.activityDefinitionId);
        values.put(ActivityInstanceTable.getUserIdColumn(), activity.userId);
        values.put(ActivityInstanceTable.getOrderColumn(), activity.order);
        values.put(ActivityInstanceTable.getDoneColumn(), activity.done ? 1 : 0);
        values.put(ActivityInstanceTable.getKcalColumn(), activity.calories);
        values.put(ActivityInstanceTable.getCoachNoteColumn(), activity.note);
        values.put(ActivityInstanceTable.getDirtyColumn(), activity.dirty ? 1 : 0);
        values.put(ActivityInstanceTable.getDeletedColumn(), activity.deleted ? 1 : 0);
        // A missing date is stored as SQL NULL rather than 0, so fromCursor can give back a null
        // date.
        values.put(ActivityInstanceTable.getTimestampColumn(), activity.date != null ? activity.date.getMillis() : null);
        values.put(ActivityInstanceTable.getModifiedColumn(), activity.lastModified.getMillis());
        values.put(ActivityInstanceTable.getSetTypeColumn(), activity.setType.getId());
        // A null distance or speed is stored as 0, so it reads back as a zero Distance or Speed
        // and not as null.
        values.put(ActivityInstanceTable.getDistanceColumn(), activity.distance != null ? activity.distance.value : 0f);
        values.put(ActivityInstanceTable.getSpeedColumn(), activity.speed != null ? activity.speed.value : 0f);
        values.put(ActivityInstanceTable.getDurationColumn(), activity.duration.totalSeconds());
        values.put(ActivityInstanceTable.getInstRestPeriodColumn(), activity.restPeriod);
        values.put(ActivityInstanceTable.getInstRestAfterExerciseColumn(), activity.restPeriodAfterExercise);
        values.put(ActivityInstanceTable.getStepsColumn(), activity.steps);
        values.put(ActivityInstanceTable.getPlanDefinitionLocalIdColumn(), activity.planDefinitionLocalId);
        values.put(ActivityInstanceTable.getPlanIdColumn(), activity.planId);
        values.put(ActivityInstanceTable.getPlanInstIdColumn(), activity.planInstanceId);
        values.put(ActivityInstanceTable.getPlanInstLocalIdColumn(), activity.planInstanceLocalId);
        values.put(ActivityInstanceTable.getDayIdColumn(), activity.day);
        values.put(ActivityInstanceTable.getExternalActivityIdColumn(), activity.externalActivityId);
        values.put(ActivityInstanceTable.getExternalOriginColumn(), activity.externalOrigin);
        values.put(ActivityInstanceTable.getClientIdColumn(), activity.clientId);
        values.put(ActivityInstanceTable.getLinkedToNextInOrderColumn(), activity.supersetWithNext ? 1 : 0);

        // The four lists become four parallel columns. Every set adds one weight and one rest, but
        // only one amount, to reps or to seconds depending on its own type. Example: sets 10 reps
        // at 20 with rest 60 and 8 reps at 22.5 with rest 90 give reps [10, 8], weights [20,
        // 22.5], rests "60,90" and an empty seconds text.
        List<Integer> reps = new ArrayList<>();
        List<Float> weights = new ArrayList<>();
        List<Integer> seconds = new ArrayList<>();
        List<Integer> rests = new ArrayList<>();
        for (ExerciseSet set : activity.sets) {
            if (set.type == SetType.SECONDS) {
                seconds.add(set.amount);
            } else {
                reps.add(set.amount);
            }
            // A set with no load is stored as weight 0. Only the number is kept, and the unit
            // comes back from UserProfile on read.
            weights.add(set.load != null ? set.load.value : 0f);
            rests.add(set.rest);
        }
        // Reps and weights go through PrimitiveArrayCodec as binary blobs, and fromCursor decodes
        // them with the matching bytesToInts and bytesToFloats.
        values.put(ActivityInstanceTable.getRepsColumn(), PrimitiveArrayCodec.toBytesFromInts(reps));
        values.put(ActivityInstanceTable.getWeightsColumn(), PrimitiveArrayCodec.toBytesFromFloats(weights));
        values.put(ActivityInstanceTable.getSecondsInSetsColumn(), TextUtils.join(",", seconds));
        values.put(ActivityInstanceTable.getRestsAfterSetsColumn(), TextUtils.join(",", rests));
        return values;
    }

    /**
     * Reads the activity at the cursor's current row.
     */
    @Override
    public Activity2 fromCursor(Cursor cursor) {
        // The set type of the row, not of each set, decides the type every rebuilt set gets and
        // which amount column is used.
        SetType setType = SetType.fromId(CursorHelper.getInt(cursor, ActivityInstanceTable.getSetTypeColumn()));
        Long timestamp = nullableLong(cursor, ActivityInstanceTable.getTimestampColumn());

        // The blobs are decoded with the same codec toContentValues used to encode them. Seconds
        // and rests are comma-separated text read back as int arrays.
        int[] reps = PrimitiveArrayCodec.bytesToInts(CursorHelper.getBlob(cursor, ActivityInstanceTable.getRepsColumn()));
        float[] weights = PrimitiveArrayCodec.bytesToFloats(CursorHelper.getBlob(cursor, ActivityInstanceTable.getWeightsColumn()));
        int[] seconds = CursorHelper.getIntArray(cursor, ActivityInstanceTable.getSecondsInSetsColumn());
        int[] rests = CursorHelper.getIntArray(cursor, ActivityInstanceTable.getRestsAfterSetsColumn());
        // Example: a REPS row with reps [10, 8] and weights [20] gives two sets, the second with
        // weight 0. The seconds column is ignored for it.
        int[] amounts = setType == SetType.SECONDS ? seconds : reps;
        WeightUnit weightUnit = UserProfile.getWeightUnit();
        List<ExerciseSet> sets = new ArrayList<>();
        // The number of sets is the length of the chosen amount array. Extra weights or rests
        // beyond it are dropped, and missing ones become 0.
        for (int i = 0; i < amounts.length; i++) {
            float weight = i < weights.length ? weights[i] : 0f;
            int rest = i < rests.length ? rests[i] : 0;
            // Each load is tagged with the user's current weight unit.
            sets.add(new ExerciseSet(amounts[i], new Weight(weight, weightUnit), setType, rest));
        }

        // The constructor arguments are positional, so any column change must keep this order,
        // which fromJsonModel follows as well.
        Activity2 activity = new Activity2(
                CursorHelper.getLong(cursor, ActivityInstanceTable.getIdColumn()),
                positiveOrNull(nullableLong(cursor, ActivityInstanceTable.getActivityInstanceIdColumn())),
                CursorHelper.getLong(cursor, ActivityInstanceTable.getActdefIdColumn()),
                CursorHelper.getInt(cursor, ActivityInstanceTable.getUserIdColumn()),
                CursorHelper.getInt(cursor, ActivityInstanceTable.getInstRestPeriodColumn()),
                CursorHelper.getInt(cursor, ActivityInstanceTable.getInstRestAfterExerciseColumn()),
                new Duration(CursorHelper.getLong(cursor, ActivityInstanceTable.getDurationColumn()), TimeUnit.SECONDS),
                CursorHelper.getBoolean(cursor, ActivityInstanceTable.getDoneColumn()),
                CursorHelper.getInt(cursor, ActivityInstanceTable.getKcalColumn()),
                new Speed(CursorHelper.getFloat(cursor, ActivityInstanceTable.getSpeedColumn()), speedUnit()),
                new Distance(CursorHelper.getFloat(cursor, ActivityInstanceTable.getDistanceColumn()), UserProfile.getDistanceUnit()),
                positiveOrNull(nullableLong(cursor, ActivityInstanceTable.getPlanInstLocalIdColumn())),
                positiveOrNull(nullableLong(cursor, ActivityInstanceTable.getPlanInstIdColumn())),
                positiveOrNull(nullableLong(cursor, ActivityInstanceTable.getPlanDefinitionLocalIdColumn())),
                positiveOrNull(nullableLong(cursor, ActivityInstanceTable.getPlanIdColumn())),
                cursor.isNull(cursor.getColumnIndexOrThrow(ActivityInstanceTable.getDayIdColumn())) ? null : CursorHelper.getInt(cursor, ActivityInstanceTable.getDayIdColumn()),
                CursorHelper.getInt(cursor, ActivityInstanceTable.getOrderColumn()),
                timestamp != null ? DateTime.ofMillis(timestamp) : null,
                DateTime.ofMillis(CursorHelper.getLong(cursor, ActivityInstanceTable.getModifiedColumn())),
                sets,
                setType,
                CursorHelper.getString(cursor, ActivityInstanceTable.getCoachNoteColumn()),
                CursorHelper.getString(cursor, ActivityInstanceTable.getExternalActivityIdColumn()),
                CursorHelper.getString(cursor, ActivityInstanceTable.getExternalOriginColumn()),
                CursorHelper.getBoolean(cursor, ActivityInstanceTable.getLinkedToNextInOrderColumn()),
                CursorHelper.getString(cursor, ActivityInstanceTable.getClientIdColumn()),
                CursorHelper.getBoolean(cursor, ActivityInstanceTable.getDirtyColumn()),
                CursorHelper.getBoolean(cursor, ActivityInstanceTable.getDeletedColumn()));
        // Steps is not a constructor argument, so it is set after construction.
        activity.steps = CursorHelper.getInt(cursor, ActivityInstanceTable.getStepsColumn());
        return activity;
    }

    /**
     * Maps the activities of an API list, in the order they came.
     */
    @Override
    public List<Activity2> fromJsonModels(List<ActivityJsonModel> jsonModels) {
        // Gives one activity per model. Any change in fromJsonModel applies to every list item.
        List<Activity2> activities = new ArrayList<>();
        for (ActivityJsonModel json : jsonModels) {
            activities.add(fromJsonModel(json));
        }
        return activities;
    }

    /**
     * Maps an activity as the API sends it (times in seconds) to a new local activity.
     */
    public Activity2 fromJsonModel(ActivityJsonModel json) {
        // The API's timeBased flag picks both the set type and which list holds the amounts:
        // timeReps for seconds and reps otherwise.
        SetType setType = json.timeBased ? SetType.SECONDS : SetType.REPS;
        List<Integer> amounts = json.timeBased ? json.timeReps : json.reps;
        WeightUnit weightUnit = UserProfile.getWeightUnit();
        List<ExerciseSet> sets = new ArrayList<>();
        // A null amount list gives an activity with no sets. Null or short weight and rest lists
        // give 0 for the missing positions, as in fromCursor.
        if (amounts != null) {
            for (int i = 0; i < amounts.size(); i++) {
                float weight = json.weights != null && i < json.weights.size() ? json.weights.get(i) : 0f;
                int rest = json.restSets != null && i < json.restSets.size() ? json.restSets.get(i) : 0;
                sets.add(new ExerciseSet(amounts.get(i), new Weight(weight, weightUnit), setType, rest));
            }
        }
        // Matched against fromCursor's argument order, the local id, the two local plan ids, the
        // day and the client id are null, and dirty is false. Done and deleted are true only when
        // the API sends 1, and the API timestamps are read as seconds.
        Activity2 activity = new Activity2(null, positiveOrNull(json.actInstId), json.actId, json.userId,
                json.restPeriod != null ? json.restPeriod : 0,
                json.restAfterExercise != null ? json.restAfterExercise : 0,
                new Duration(json.duration, TimeUnit.SECONDS), json.done == 1,
                json.kcal != null ? json.kcal : 0,
                new Speed(json.speed, speedUnit()), new Distance(json.distance, UserProfile.getDistanceUnit()),
                null, positiveOrNull(json.planInstId), null, positiveOrNull(json.planId), null, json.order,
                json.timestamp != null ? DateTime.ofSeconds(json.timestamp) : null,
                DateTime.ofSeconds(json.timestampEdit), sets, setType, json.note, json.externalActivityId,
                json.externalOrigin, json.supersetWithNextAct, null, false, json.deleted == 1);
        // A missing step count becomes 0.
        activity.steps = json.steps != null ? json.steps : 0;
        return activity;
    }

    /**
     * The speed unit follows the distance unit: KM gives KPH, and any other distance unit gives
     * MPH.
     */
    private static SpeedUnit speedUnit() {
        return UserProfile.getDistanceUnit() == DistanceUnit.KM ? SpeedUnit.KPH : SpeedUnit.MPH;
    }

    /**
     * Checks isNull before reading, so an SQL NULL comes back as null rather than as a number the
     * cursor would report for it. getColumnIndexOrThrow fails if the column is absent.
     */
    private static Long nullableLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /**
     * Ids of zero or below count as absent. Example: 0 and -1 give null, and 42 stays 42.
     */
    private static Long positiveOrNull(Long id) {
        return id != null && id > 0 ? id : null;
    }
}
