/*
 * Package-private set of five difficulty levels, each carrying a numeric id, a title string
 * resource and an icon drawable. fromInt maps a stored id back to its level.
 */
package velrato.android.common.structure.domain.model.activitydefinition;

import velrato.android.library.core.R;

enum Difficulty
{
    /**
     * NOVICE and BEGINNER share the first skill icon, and ADVANCED and EXPERT share the third, so
     * the icon alone does not tell all five levels apart.
     */
    NOVICE (0, R.string.level_novice, R.drawable.ic_skill_icon_1),
    BEGINNER (1, R.string.level_beginner, R.drawable.ic_skill_icon_1),
    INTERMEDIATE (2, R.string.level_intermediate, R.drawable.ic_skill_icon_2),
    ADVANCED (3, R.string.level_advanced, R.drawable.ic_skill_icon_3),
    EXPERT (4, R.string.level_expert, R.drawable.ic_skill_icon_3);

    private int mId;
    private int mTitleResId;
    private final int mIconResId;

    Difficulty(int id, int titleResId, int iconResId)
    {
        mId = id;
        mTitleResId = titleResId;
        mIconResId = iconResId;
    }

    final int getId()
    {
        return mId;
    }

    public int getTitleResId()
    {
        return mTitleResId;
    }

    public int getIconResId()
    {
        return mIconResId;
    }

    /**
     * Scans values() in order for a matching id. Ids 0 to 4 resolve; any other, such as 5 or -1,
     * throws the checked exception with the value in its message.
     */
    static Difficulty fromInt(int id) throws UnknownDifficultyException
    {
        for (Difficulty e : values())
        {
            if (e.getId() == id)
            {
                return e;
            }
        }

        throw new UnknownDifficultyException(id);
    }

    static final class UnknownDifficultyException extends Exception
    {
        UnknownDifficultyException(int value)
        {
            super("ActivityDefinition unknown difficulty : " + value);
        }
    }
}
