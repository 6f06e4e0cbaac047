package velrato.android.common.structure.domain.model.activitysummary;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.Distance;
import velrato.android.common.structure.data.units.Speed;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.workout.set.ExerciseSet;
import velrato.android.common.structure.domain.units.Duration;

import java.io.File;
import java.util.List;

/**
 * Combines a workout with its activity definition.
 *
 * The workout gets updated via this class.
 *
 */
public class ActivitySummary {
    /**
     * Milliseconds per rep for the calorie timing. It is divided by 1000 with integer division, so
     * 4500 counts as 4 and anything under 1000 as 0.
     */
    int restDuration = 4000;
    public Activity2 workout;
    public ActivityDefinition activityDefinition;

    public ActivitySummary(Activity2 instance, ActivityDefinition activityDefinition) {
        this.workout = instance;
        this.activityDefinition = activityDefinition;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            ActivitySummary summary = (ActivitySummary) obj;
            return summary.getWorkout().id.equals(workout.id);
        } catch (Exception e) {
            return false;
        }
    }

    public final int getRestDuration() {
        return restDuration;
    }

    public final void setRestDuration(int restDuration) {
        this.restDuration = restDuration;
    }

    public final ActivityDefinition getActivityDefinition() {
        return activityDefinition;
    }

    public final Activity2 getWorkout() {
        return workout;
    }

    /**
     * The set is added first so that the recalculation includes it.
     */
    public final void addSet(ExerciseSet s) {
        this.workout.sets.add(s);
        this.workout.updateDuration();
    }

    public final int getSetCount() {
        return workout.sets.size();
    }
    /**
     * An out-of-range index is reported and gives null instead of throwing.
     */
    @Nullable
    public final ExerciseSet getSet(int index) {
        try {
            return this.workout.sets.get(index);
        } catch (IndexOutOfBoundsException e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /**
     * True as soon as any set has a positive load. A workout without sets gives false.
     */
    public final boolean hasLoad() {
        for (ExerciseSet set : this.workout.sets) {
            if (set.load.value > 0)
                return true;
        }
        return false;
    }

    /**
     * Get the repetitions for the given set number, 30 if neither the workout nor the definition has them.
     */
    public final int getRepCount(Integer setNumber) {
        // The workout's own rep counts take precedence over the definition's.
        if (workout.hasRepCountAt(setNumber)) {
            return workout.getRepCount(setNumber.intValue());
        }
        // Fall back to the rep count of the activity definition
        if (activityDefinition.hasRepCountAt(setNumber)) {
            return activityDefinition.getRepCount(setNumber.intValue());
        }
        return 30;
    }

    public final void setDuration(Duration duration) {
        workout.setDuration(duration);
    }

    public final void setRestSeconds(int restSeconds) {
        workout.setRestSeconds(restSeconds);
    }

    public final void setSpeed(Speed speed) {
        workout.setSpeed(speed);
    }

    public final void setDistance(Distance distance) {
        workout.setDistance(distance);
    }

    public final DateTime getDate() {
        return workout.date;
    }

    public final int getRestSeconds() {
        return workout.restPeriod;
    }

    public final List<ExerciseSet> getSets() {
        return workout.sets;
    }

    public final boolean isCompleted() {
        return workout.done;
    }

    public final boolean hasExternalOrigin() {
        return !TextUtils.isEmpty(workout.externalOrigin);
    }

    public final boolean hasNotes() {
        return !TextUtils.isEmpty(workout.note);
    }

    public final String getNotes() {
        return workout.note;
    }

    public final Duration getDuration() {
        return workout.duration;
    }

    public final boolean isCardio() {
        return activityDefinition.isCardio();
    }

    public final boolean isStrength() {
        return activityDefinition.isStrength();
    }

    public final String getName() {
        return activityDefinition.name;
    }

    public final boolean isFavourite() {
        return activityDefinition.favourite;
    }

    public final boolean hasTitleOrActivityNotes() {
        return hasTitle() || hasActivityNotes();
    }

    public final boolean isUntitledCardio() {
        return activityDefinition.isCardio() && !hasTitleOrActivityNotes();
    }

    public final String getTitle() {
        return activityDefinition.title;
    }

    public final boolean hasActivityNotes() {
        return !TextUtils.isEmpty(activityDefinition.notes);
    }

    public final boolean hasTitle() {
        return !TextUtils.isEmpty(activityDefinition.title);
    }

    public final String getActivityNotes() {
        return activityDefinition.notes;
    }

    public final String getThumbnailUrl() {
        return "https://static.example/thumb/userpic/o/" + activityDefinition.getImagePath();
    }

    public final boolean hasExercises() {
        return activityDefinition.hasExercises();
    }

    /**
     * Compares against midnight at the start of today, so any time today counts as not before
     * today.
     */
    public final boolean isBeforeToday() {
        return workout.date.isBefore(DateTime.now().withTime(0, 0, 0));
    }

    /**
     * Compares against the end of today, so any time today counts as not after today.
     */
    public final boolean isAfterToday() {
        return workout.date.isAfter(DateTime.now().endOfDay());
    }

    /**
     * Needs both one of the two listed device origins and the heart_rate data type. Without an
     * origin it returns early, so equals is never called on null.
     */
    public final boolean isNeoHealthHeartRate() {
        if (!hasExternalOrigin()) {
            return false;
        }
        boolean fromPulseDevice = workout.externalOrigin.equals(Activity2.ExternalOrigin.NEO_HEALTH_PULSE.getExternalOrigin());
        boolean fromGoDevice = workout.externalOrigin.equals(Activity2.ExternalOrigin.NEO_HEALTH_GO.getExternalOrigin());
        boolean isFromNeoHealthDevice = fromPulseDevice || fromGoDevice;
        boolean isHeartRate = "heart_rate".equals(workout.externalActivityId);
        return isFromNeoHealthDevice && isHeartRate;
    }

    /**
     * Whether the definition names a video: a YouTube link, or a clip the app downloads and stores
     * under {@link #getFileName()}.
     */
    public final boolean hasVideo() {
        return !activityDefinition.getVideos().isEmpty();
    }

    public final boolean isYouTubeVideo() {
        if (!hasVideo()) {
            return false;
        }
        String host = Uri.parse(activityDefinition.getVideos().get(0)).getHost();
        return host != null && (host.endsWith("youtube.com") || host.endsWith("youtu.be"));
    }

    /**
     * The video id of the YouTube link: the v parameter (youtube.com/watch?v=ID), else the last
     * path segment (youtu.be/ID, youtube.com/embed/ID).
     */
    public final String getYouTubeId() {
        Uri uri = Uri.parse(activityDefinition.getVideos().get(0));
        String id = uri.getQueryParameter("v");
        return id != null ? id : uri.getLastPathSegment();
    }

    /**
     * The still shown before the video plays: the definition's first image, else its thumbnail.
     */
    public final String getStillUrl() {
        List<String> images = activityDefinition.getImages();
        return images.isEmpty() ? getThumbnailUrl() : images.get(0);
    }

    /**
     * The name VideoStore downloads the clip by and stores it under in the app's files.
     */
    public final String getFileName() {
        return activityDefinition.title;
    }

    /**
     * Whether the player can play the activity (the definition supports playback).
     */
    public final boolean isDownloadable() {
        return activityDefinition.supportsPlayback;
    }

    /**
     * Whether the clip is already stored in the app's files.
     */
    public final boolean isDownloaded() {
        return hasVideo() && !isYouTubeVideo() && !TextUtils.isEmpty(getFileName())
                && new File(BaseApplication.instance.getFilesDir(), getFileName()).exists();
    }

    /**
     * Whether the activity has reps set, so one run of the video can stand for one rep.
     */
    public final boolean isRepsAvailable() {
        return workout != null && !workout.sets.isEmpty();
    }

    public final boolean requiresPremium() {
        return activityDefinition.premium;
    }

    /**
     * Heart rate details (the heart of the cardio widget) are hidden where the definition does not
     * track heart rate.
     */
    public final boolean hidesDetails() {
        return !activityDefinition.trackHeartRate;
    }

    /**
     * An activity imported from another origin that is not a heart rate measurement: its heart
     * shows only while a heart rate device is connected.
     */
    public final boolean hasPrimaryDetails() {
        return hasExternalOrigin() && !isNeoHealthHeartRate();
    }

    /**
     * A heart rate measurement of a NeoHealth device.
     */
    public final boolean hasSecondaryDetails() {
        return isNeoHealthHeartRate();
    }

    /**
     * A finished heart rate measurement, whose values are stored.
     */
    public final boolean hasStoredDetails() {
        return isNeoHealthHeartRate() && isCompleted();
    }
}
