/*
 * Holds a club's feature switches as public booleans that LoganSquare fills from JSON. Any flag
 * missing from the JSON stays false.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The naming policy turns each field name into its snake_case key, for example
 * enableCoachesCoachAll into enable_coaches_coach_all and enableQrcodes into enable_qrcodes, the
 * exact strings the mapper compares against.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ClubFeatureJsonModel {
    @JsonField
    public boolean enableQrcodes;
    @JsonField
    public boolean enableNutrition;
    @JsonField
    public boolean enableCommunity;
    @JsonField
    public boolean enableProgressTracker;
    @JsonField
    public boolean enableTraining;
    @JsonField
    public boolean enablePlanCreation;
    @JsonField
    public boolean enablePlatformPlans;
    @JsonField
    public boolean enableClubPlans;
    @JsonField
    public boolean enableCustomHomescreen;
    @JsonField
    public boolean enableExtraCalories;
    @JsonField
    public boolean enableChallenges;
    @JsonField
    public boolean enableClubfinder;
    @JsonField
    public boolean enableActivityCalendar;
    @JsonField
    public boolean enableCoachesCoachAll;
}
