package velrato.android.common.structure.domain.api.activitydefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One exercise (activity) definition as the definition endpoints send it.
 */
@JsonObject
public class ActivityDefinitionJsonModel {
    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "code")
    public String code;

    @JsonField(name = "published")
    public boolean published;

    @JsonField(name = "category")
    public String category;

    @JsonField(name = "type")
    public int type;

    @JsonField(name = "difficulty")
    public int difficulty;

    @JsonField(name = "subtitle")
    public String subtitle;

    @JsonField(name = "tags")
    public List<String> tags;

    @JsonField(name = "intro_video_url")
    public String introVideoUrl;

    /**
     * The keys of the muscle groups the exercise trains most (MuscleGroupsUsed's keys, e.g.
     * "chest"); the definition keeps them in its images slot, which the muscles tab reads.
     */
    @JsonField(name = "muscle_groups")
    public List<String> muscleGroups;

    @JsonField(name = "description")
    public String description;

    /**
     * The muscle groups it trains as well; kept in the definition's videos slot.
     */
    @JsonField(name = "secondary_muscle_groups")
    public List<String> secondaryMuscleGroups;

    @JsonField(name = "trainer")
    public int trainer;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "image")
    public String image;

    @JsonField(name = "icon")
    public String icon;

    @JsonField(name = "order")
    public int order;

    @JsonField(name = "locked")
    public boolean locked;

    @JsonField(name = "met")
    public float met;

    @JsonField(name = "timestamp_edit")
    public Long timestampEdit;

    @JsonField(name = "hidden")
    public boolean hidden;

    @JsonField(name = "requires_equipment")
    public boolean requiresEquipment;

    /**
     * Keys of the equipment the exercise needs, e.g. ["barbell", "bench"].
     */
    @JsonField(name = "equipment_keys")
    public List<String> equipmentKeys;

    /**
     * Display names of that equipment in the same order, joined with ", ".
     */
    @JsonField(name = "equipment")
    public String equipment;

    @JsonField(name = "supports_playback")
    public boolean supportsPlayback;

    @JsonField(name = "trainer_only")
    public boolean trainerOnly;

    @JsonField(name = "pro")
    public boolean pro;

    @JsonField(name = "min_value")
    public Float minValue;

    @JsonField(name = "max_value")
    public Float maxValue;

    @JsonField(name = "track_heart_rate")
    public boolean trackHeartRate;

    @JsonField(name = "track_distance")
    public boolean trackDistance;

    @JsonField(name = "time_based")
    public boolean timeBased;

    @JsonField(name = "reps")
    public List<Integer> reps;

    @JsonField(name = "sets")
    public List<Integer> sets;

    @JsonField(name = "durations")
    public List<Integer> durations;

    @JsonField(name = "default_reps")
    public int defaultReps;

    @JsonField(name = "notes")
    public String notes;

    @JsonField(name = "deleted")
    public int deleted;

    /**
     * The club that shares the exercise; absent for the platform's own.
     */
    @JsonField(name = "club_id")
    public Long clubId;
}
