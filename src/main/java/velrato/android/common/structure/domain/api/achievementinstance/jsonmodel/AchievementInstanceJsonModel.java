/*
 * Holds four primitive values bound to the keys in their annotations for LoganSquare, so a JSON
 * null read by the mapper leaves each value at 0.
 */
package velrato.android.common.structure.domain.api.achievementinstance.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The user's progress on one achievement.
 */
@JsonObject
public class AchievementInstanceJsonModel {
    @JsonField(name = "ach_id")
    public long achId;

    @JsonField(name = "progress")
    public int progress;

    @JsonField(name = "timestamp_achieved")
    public long timestampAchieved;

    @JsonField(name = "viewed")
    public int viewed;
}
