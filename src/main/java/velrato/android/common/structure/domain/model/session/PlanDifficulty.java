/*
 * Lists the plan difficulty levels with their numeric id, title string resource and icon, and maps
 * a stored id back to a level.
 */
package velrato.android.common.structure.domain.model.session;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import velrato.android.library.resources.R;

public enum PlanDifficulty {
    /**
     * NOVICE and BEGINNER share an icon, as do ADVANCED and EXPERT.
     */
    NOVICE(0, R.string.level_novice, R.drawable.ic_skill_icon_1),
    BEGINNER(1, R.string.level_beginner, R.drawable.ic_skill_icon_1),
    INTERMEDIATE(2, R.string.level_intermediate, R.drawable.ic_skill_icon_2),
    ADVANCED(3, R.string.level_advanced, R.drawable.ic_skill_icon_3),
    EXPERT(4, R.string.level_expert, R.drawable.ic_skill_icon_3);

    private int mId;
    private int mTitleResId;
    private final int mIconResId;

    PlanDifficulty(int id, @StringRes int titleResId, @DrawableRes int iconResId) {
        mId = id;
        mTitleResId = titleResId;
        mIconResId = iconResId;
    }

    public int getId() {
        return mId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getIconResId() {
        return mIconResId;
    }

    /**
     * Searches the five levels one by one for a matching id. An id with no match, such as 5 or -1,
     * throws the checked UnknownDifficultyException, which PlanMapper wraps in its own cursor or
     * JSON exception.
     */
    static PlanDifficulty fromInt(int id) throws UnknownDifficultyException {
        for (PlanDifficulty difficulty : values()) {
            if (difficulty.getId() == id) {
                return difficulty;
            }
        }
        throw new UnknownDifficultyException(id);
    }

    static final class UnknownDifficultyException extends Exception {
        UnknownDifficultyException(int id) {
            super("PlanDefinition unknown difficulty : " + id);
        }
    }
}
