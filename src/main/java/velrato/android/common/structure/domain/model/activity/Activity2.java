package velrato.android.common.structure.domain.model.activity;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity instance: a done or planned exercise in the diary (it has a date) or an exercise of
 * a workout plan day (no date, but a plan definition and a day). Kept in the actinst table.
 */
public final class Activity2 {

    /**
     * Seconds a single rep takes when the duration of rep sets is derived.
     */
    public static final int SECONDS_PER_REP = 4;

    /**
     * Where an activity came from when it was not logged in the app itself.
     */
    public enum ExternalOrigin {
        GOOGLE_FIT("google_fit"),
        APPLE_HEALTH_KIT("apple_health_kit"),
        NEO_HEALTH_ONE("neo_health_one"),
        NEO_HEALTH_GO("neo_health_go"),
        NEO_HEALTH_ONYX("neo_health_onyx"),
        NEO_HEALTH_PULSE("neo_health_pulse");

        private final String technicalName;

        ExternalOrigin(String technicalName) {
            this.technicalName = technicalName;
        }

        public String getExternalOrigin() {
            return technicalName;
        }

        /**
         * @return the origin with this stored name, or null for none or an unknown one
         */
        @Nullable
        public static ExternalOrigin fromTechnicalName(@Nullable String technicalName) {
            for (ExternalOrigin origin : values()) {
                if (origin.technicalName.equals(technicalName)) {
                    return origin;
                }
            }
            return null;
        }
    }

    public Long id;
    public Long remoteId;
    public long activityDefinitionId;
    public Integer userId;
    public int restPeriod;
    public int restPeriodAfterExercise;
    public Duration duration;
    public boolean done;
    public int calories;
    public Speed speed;
    public Distance distance;
    public Long planInstanceLocalId;
    public Long planInstanceId;
    public Long planDefinitionLocalId;
    public Long planId;
    public Integer day;
    public int order;
    /**
     * The moment the activity is (or was) done; null for an exercise of a plan day.
     */
    public DateTime date;
    public DateTime lastModified;
    public List<ExerciseSet> sets;
    public SetType setType;
    public String note;
    public String externalActivityId;
    public String externalOrigin;
    public boolean supersetWithNext;
    public String clientId;
    public boolean dirty;
    public boolean deleted;
    /**
     * Never null: an activity without a step count has 0 steps (the upload sends it as an int).
     */
    public Integer steps = 0;

    public Activity2(Long id, Long remoteId, long activityDefinitionId, Integer userId, int restPeriod,
                     int restPeriodAfterExercise, Duration duration, boolean done, int calories, Speed speed,
                     Distance distance, Long planInstanceLocalId, Long planInstanceId, Long planDefinitionLocalId,
                     Long planId, Integer day, int order, DateTime date, DateTime lastModified,
                     List<ExerciseSet> sets, SetType setType, String note, String externalActivityId,
                     String externalOrigin, boolean supersetWithNext, String clientId, boolean dirty,
                     boolean deleted) {
        this.id = id;
        this.remoteId = remoteId;
        this.activityDefinitionId = activityDefinitionId;
        this.userId = userId;
        this.restPeriod = restPeriod;
        this.restPeriodAfterExercise = restPeriodAfterExercise;
        this.duration = duration != null ? duration : Duration.ZERO;
        this.done = done;
        this.calories = calories;
        this.speed = speed;
        this.distance = distance;
        this.planInstanceLocalId = planInstanceLocalId;
        this.planInstanceId = planInstanceId;
        this.planDefinitionLocalId = planDefinitionLocalId;
        this.planId = planId;
        this.day = day;
        this.order = order;
        this.date = date;
        this.lastModified = lastModified != null ? lastModified : DateTime.now();
        this.sets = sets != null ? sets : new ArrayList<ExerciseSet>();
        this.setType = setType != null ? setType : SetType.REPS;
        this.note = note;
        this.externalActivityId = externalActivityId;
        this.externalOrigin = externalOrigin;
        this.supersetWithNext = supersetWithNext;
        this.clientId = clientId;
        this.dirty = dirty;
        this.deleted = deleted;
    }

    public boolean isDone() {
        return done;
    }

    public void setCompleted(boolean done) {
        this.done = done;
        onChanged();
    }

    /**
     * Marks the activity as changed locally, so the next sync uploads it.
     */
    public void onChanged() {
        dirty = true;
        lastModified = DateTime.now();
    }

    public int getRestPeriod() {
        return restPeriod;
    }

    public boolean hasRestPeriod() {
        return restPeriod > 0;
    }

    public void setRestSeconds(int restSeconds) {
        this.restPeriod = restSeconds;
        onChanged();
    }

    public void setCalories(int calories) {
        this.calories = calories;
        onChanged();
    }

    public void setOrder(int order) {
        this.order = order;
        onChanged();
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
        onChanged();
    }

    public void setSpeed(Speed speed) {
        this.speed = speed;
        onChanged();
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
        onChanged();
    }

    public void setSets(List<ExerciseSet> sets) {
        this.sets = sets != null ? sets : new ArrayList<ExerciseSet>();
        onChanged();
    }

    /**
     * Whether the activity is done for a time (its sets count seconds) rather than for reps.
     */
    public boolean isTimed() {
        return setType == SetType.SECONDS;
    }

    /**
     * The activity's duration in whole seconds.
     */
    public int getDuration() {
        return duration != null ? (int) duration.totalSeconds() : 0;
    }

    public boolean hasRepCountAt(Integer setIndex) {
        return setIndex != null && setIndex >= 0 && setIndex < sets.size();
    }

    public int getRepCount(int setIndex) {
        return sets.get(setIndex).amount;
    }

    /**
     * Derives the duration from the sets: a seconds set counts its seconds, a rep set
     * {@link #SECONDS_PER_REP} a rep, and every set its rest. An activity without sets (cardio)
     * keeps its own duration.
     */
    public void updateDuration() {
        if (sets.isEmpty()) {
            return;
        }
        long seconds = 0;
        for (ExerciseSet set : sets) {
            seconds += set.type == SetType.SECONDS ? set.amount : set.amount * SECONDS_PER_REP;
            seconds += set.rest;
        }
        setDuration(new Duration(seconds, java.util.concurrent.TimeUnit.SECONDS));
    }

    /**
     * Gives every set the set type of the activity, so the stored reps or seconds of all sets are
     * read the same way.
     */
    public void prepareSets() {
        List<ExerciseSet> prepared = new ArrayList<>();
        for (ExerciseSet set : sets) {
            prepared.add(set.type == setType ? set : new ExerciseSet(set.amount, set.load, setType, set.rest));
        }
        setSets(prepared);
    }
}
