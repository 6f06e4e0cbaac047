/*
 * Holds one exercise definition: display fields, tracking flags, set type, per-interval counts and
 * the exercises attached to it. The constructor swaps each null list argument for an empty list
 * and a null set type for REPS, so readers never see those fields as null. The rep-count queries
 * all read the durations list and fall back to defaultRepCount when it is empty; isRepBased builds
 * on getLastRepCount.
 */
package velrato.android.common.structure.domain.model.activitydefinition;

import android.support.annotation.NonNull;

import velrato.android.common.structure.domain.model.exercise.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.ArrayList;
import java.util.List;

public final class ActivityDefinition
{
    public static float DEFAULT_MET = 2f;
    public static float INTENSITY_STEP = 0.5f;
    public static float max_HeartRate = 120f;
    public static float max_distance = 800f;
    public static float default_weight_kg = 80f;
    public static float min_duration = 5f;
    public static float max_duration = 10f;
    public static int[] default_reps = {12, 10, 8 };

    public long id;
    public String title;
    public String iconUrl;
    public boolean favourite;
    public boolean hidden;
    public float met;
    public boolean trainerOnly;
    public boolean trackHeartRate;
    public boolean trackDistance;
    public SetType setType;
    public List<Integer> repCounts;
    public List<Integer> setCounts;
    public String notes;

    public Duration trainer;
    public List<Exercise> exercises;

    String code;
    String imagePath;
    boolean locked;
    boolean published;
    public boolean premium;
    Long lastUpdated;
    public boolean requiresEquipment;
    public boolean supportsPlayback;
    List<Integer> durations;
    // The keys of the primary (images) and the secondary (videos) muscle groups the exercise
    // trains, as the muscles tab shows them.
    List<String> images;
    List<String> videos;
    List<String> tags;
    Difficulty difficulty;
    Float minValue;
    Float maxValue;
    String description;
    String subtitle;
    String category;
    public String name;
    Type type;
    int defaultRepCount;
    int sortOrder;
    String introVideoUrl;
    /**
     * Keys of the equipment the exercise needs and their display names (same order, joined with
     * ", "); the browser's equipment filter reads both. Empty and null for none.
     */
    public List<String> equipmentKeys = new ArrayList<>();
    public String equipment;
    /**
     * The club that shares the exercise; null for the platform's own.
     */
    public Long clubId;

    /**
     * The arguments are stored as given except tags, images, videos, repCounts, setCounts and
     * durations, which become empty lists when null, and setType, which defaults to REPS.
     */
    public ActivityDefinition(long id, String name, String code, boolean published, String category, Type type, Difficulty difficulty, String subtitle, List<String> tags, String introVideoUrl, List<String> images, String description, List<String> videos, Duration trainer, String title, String imagePath, String iconUrl, int sortOrder, boolean locked, float met, Long lastUpdated, boolean favourite, boolean hidden, boolean requiresEquipment, boolean supportsPlayback, boolean trainerOnly, boolean premium, Float minValue, Float maxValue, boolean trackHeartRate, boolean trackDistance, SetType setType, List<Integer> repCounts, List<Integer> setCounts, List<Integer> durations, int defaultRepCount, String notes)
    {
        // The exercises list starts empty, so hasExercises can be called before setExercises.
        this.exercises = new ArrayList<>();

        this.id = id;
        this.name = name;
        this.code = code;
        this.published = published;
        this.category = category;
        this.type = type;
        this.difficulty = difficulty;
        this.subtitle = subtitle;
        this.tags = (List<String>) nonNullList(tags);
        this.introVideoUrl = introVideoUrl;
        this.images = (List<String>) nonNullList(images);
        this.description = description;
        this.videos = (List<String>) nonNullList(videos);
        this.trainer = trainer;
        this.title = title;
        this.imagePath = imagePath;
        this.iconUrl = iconUrl;
        this.sortOrder = sortOrder;
        this.locked = locked;
        this.met = met;
        this.lastUpdated = lastUpdated;
        this.favourite = favourite;
        this.hidden = hidden;
        this.requiresEquipment = requiresEquipment;
        this.supportsPlayback = supportsPlayback;
        this.trainerOnly = trainerOnly;
        this.premium = premium;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.trackHeartRate = trackHeartRate;
        this.trackDistance = trackDistance;
        this.setType = setType == null ? SetType.REPS: setType;
        this.repCounts = (List<Integer>) nonNullList(repCounts);
        this.setCounts = (List<Integer>) nonNullList(setCounts);
        this.durations = durations == null ? new ArrayList<Integer>() : durations;
        this.defaultRepCount = defaultRepCount;
        this.notes = notes;
    }

    @NonNull
    public List<String> getImages()
    {
        return images;
    }

    @NonNull
    public List<String> getVideos()
    {
        return videos;
    }

    public String getImagePath()
    {
        // A missing image path falls back to the relative default image path rather than null.
        if (imagePath == null)
        {
            return "/images/default-act-image.jpg";
        }
        return imagePath;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    /**
     * This reads durations, not repCounts. The index must be below durations.size() or get throws
     * IndexOutOfBoundsException, so check hasRepCountAt first.
     */
    public int getRepCount(int intervalIndex)
    {
        return durations.get(intervalIndex);
    }

    /**
     * With durations [12, 10, 8], index 2 gives true, index 3 gives false, and an empty list gives
     * false for every index.
     */
    public boolean hasRepCountAt(Integer intervalIndex)
    {
        return hasRepCounts() && (intervalIndex < durations.size());
    }

    private boolean hasRepCounts()
    {
        return !durations.isEmpty();
    }

    public int getLastRepCount()
    {
        // With durations [12, 10, 8] this returns 8; with an empty list it returns
        // defaultRepCount.
        return hasRepCounts() ? durations.get(durations.size() - 1) : defaultRepCount;
    }

    public boolean isRepBased()
    {
        // Positive means rep based: with empty durations and a defaultRepCount of 0 this is false,
        // and with durations [12, 10, 8] it is true.
        return getLastRepCount() > 0;
    }

    public void setExercises(List<Exercise> exercises)
    {
        // Passing null leaves an empty list, so hasExercises then returns false instead of
        // throwing.
        this.exercises = (List<Exercise>) nonNullList(exercises);
    }

    public boolean hasExercises()
    {
        return this.exercises.size() > 0;
    }

    public boolean isCardio()
    {
        return type == Type.CARDIO;
    }

    public boolean isStrength()
    {
        return type == Type.STRENGTH;
    }

    /**
     * Whether the exercise is done for a time (its sets count seconds) rather than for reps.
     */
    public boolean isTimed()
    {
        return setType == SetType.SECONDS;
    }

    /**
     * The definition's default duration (trainer) in whole seconds.
     */
    public int getDuration()
    {
        // A null trainer gives 0, and the int cast drops any fractional second, so 90.7 seconds
        // becomes 90.
        return trainer != null ? (int) trainer.totalSeconds() : 0;
    }

    /**
     * Returns the given list object itself when it is present, otherwise a fresh empty ArrayList;
     * callers cast the wildcard result back to their element type.
     */
    private static List<?> nonNullList(List<?> possiblyNull)
    {
        if (possiblyNull != null)
        {
            return possiblyNull;
        }

        return new ArrayList<>();
    }
}
