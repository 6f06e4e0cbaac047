package velrato.android.common.structure.domain.model.achievementdefinition;

/**
 * The shown texts and image of an achievement definition, as read from the database.
 */
public final class DatabaseAchievement {
    public final String name;
    public final String description;
    public final String hint;
    public final String imageName;

    public DatabaseAchievement(String name, String description, String hint, String imageName) {
        this.name = name;
        this.description = description;
        this.hint = hint;
        this.imageName = imageName;
    }
}
