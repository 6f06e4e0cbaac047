/*
 * Immutable value holding one achievement definition's fields, as
 * AchievementDefinitionMapper.fromJsonModels fills them from the API model.
 */
package velrato.android.common.structure.domain.model.achievementdefinition;

/**
 * One achievement (badge) a user can unlock, as the server defines it.
 */
public final class AchievementDefinition {
    public final long id;
    public final String name;
    public final String urlId;
    public final String thumb;
    /**
     * true only when the API model's hidden field was exactly 1.
     */
    public final boolean hidden;
    /**
     * Copied unchanged from the API model's points.
     */
    public final int points;
    public final String type;
    public final String achievedMessage;
    public final String hint;

    public AchievementDefinition(long id, String name, String urlId, String thumb, boolean hidden, int points,
                                 String type, String achievedMessage, String hint) {
        this.id = id;
        this.name = name;
        this.urlId = urlId;
        this.thumb = thumb;
        this.hidden = hidden;
        this.points = points;
        this.type = type;
        this.achievedMessage = achievedMessage;
        this.hint = hint;
    }
}
