/*
 * Pairs one user's progress record with the shared achievement definition. The name, description,
 * hint and image name come from the definition; the id, progress, achievement time and seen flag
 * come from the progress record. Whether the achievement counts as earned, which image it shows
 * and whether it is a new unlock all follow from the achievement time.
 */
package velrato.android.common.structure.domain.model.achievement;

import android.graphics.Color;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.achievementdefinition.DatabaseAchievement;
import velrato.android.common.structure.domain.model.userachievement.DatabaseUserAchievement;

public final class Achievement
{
    public static int[] DEFAULT_COLORS = new int[] {
            Color.parseColor("#ece8e7")
    };

    public final DatabaseUserAchievement progress;
    public final DatabaseAchievement definition;

    public Achievement(DatabaseUserAchievement progress, DatabaseAchievement definition)
    {
        this.progress = progress;
        this.definition = definition;
    }

    public String getName()
    {
        return definition.name;
    }

    public int getId()
    {
        return progress.id;
    }

    /**
     * Every unearned achievement gets not_achieved.png. An earned one whose imageName is
     * "gold.png" gets the static host followed by /images/achievements/gold.png.
     */
    public String getImageUrl()
    {
        String imageVersion = "not_achieved.png";
        if (isAchieved())
        {
            imageVersion = definition.imageName;
        }

        return BaseApplication.instance.getStaticHostname() + "/images/achievements/" + imageVersion;
    }

    public String getDescription()
    {
        return definition.description;
    }

    public DateTime getAchievedAt()
    {
        return progress.achievedAt;
    }

    /**
     * An achievement time of zero millis or earlier means the achievement is not yet earned.
     */
    public boolean isAchieved()
    {
        return progress.achievedAt.getMillis() > 0;
    }

    public int getProgress()
    {
        return progress.progress;
    }

    public String getHint()
    {
        return definition.hint;
    }

    /**
     * Both conditions must hold: the achievement was earned after the time saved under
     * achievements_last_visited, and the progress record is not yet marked seen.
     */
    public boolean hasNewUnlock()
    {
        DateTime lastVisit = DateTime.ofMillis(BaseApplication.prefs.getLong("achievements_last_visited"));
        return progress.achievedAt.isAfter(lastVisit) && !progress.seen;
    }
}
