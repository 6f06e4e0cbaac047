/*
 * Holds one achievement definition for LoganSquare, with each public field bound to the JSON key
 * in its annotation. The hand-written mapper reads and writes these same keys.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One achievement (badge) definition.
 */
@JsonObject
public class AchievementDefinitionJsonModel {
    @JsonField(name = "ach_id")
    public long achId;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "hint")
    public String hint;

    @JsonField(name = "achieved_message")
    public String achievedMessage;

    @JsonField(name = "points")
    public int points;

    @JsonField(name = "thumb")
    public String thumb;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "url_id")
    public String urlId;

    /**
     * hidden and deleted are plain ints, which the mapper reads with getValueAsInt, so a JSON null
     * becomes 0.
     */
    @JsonField(name = "hidden")
    public int hidden;

    @JsonField(name = "deleted")
    public int deleted;
}
