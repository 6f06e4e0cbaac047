/*
 * Plain holder for one plan definition read from JSON: its identity and text, settings stored as
 * ints, equipment as text and as keys, and a nested list of activities per day in actDays.
 */
package velrato.android.common.structure.domain.api.plandefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;

import java.util.List;

/**
 * One workout plan definition. act_days holds one list of activities per day of the plan.
 */
@JsonObject
public class PlanDefinitionJsonModel {
    /**
     * A long, unlike the int ids in the other models here.
     */
    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "description")
    public String description;

    @JsonField(name = "thumb")
    public String thumb;

    /**
     * A boxed Long, so it can stay null when no club is set, unlike the primitive fields, which
     * default to 0.
     */
    @JsonField(name = "club_id")
    public Long clubId;

    @JsonField(name = "difficulty")
    public int difficulty;

    @JsonField(name = "goal")
    public int goal;

    @JsonField(name = "duration")
    public int duration;

    @JsonField(name = "days_per_week")
    public int daysPerWeek;

    @JsonField(name = "repeat_nr")
    public int repeatNr;

    @JsonField(name = "equipment")
    public String equipment;

    @JsonField(name = "equipment_keys")
    public List<String> equipmentKeys;

    @JsonField(name = "order")
    public int order;

    /**
     * Flags such as pro, reg_only, is_custom, is_public and deleted are ints, not booleans.
     */
    @JsonField(name = "pro")
    public int pro;

    @JsonField(name = "reg_only")
    public int regOnly;

    @JsonField(name = "is_custom")
    public int isCustom;

    @JsonField(name = "is_public")
    public int isPublic;

    @JsonField(name = "deleted")
    public int deleted;

    @JsonField(name = "timestamp_edit")
    public int timestampEdit;

    @JsonField(name = "act_days")
    public List<List<ActivityJsonModel>> actDays;
}
