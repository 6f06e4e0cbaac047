/*
 * Bundles the activity repository, move checker and divider updater with the current day's list
 * items, which start out empty and are held in a public, replaceable list.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class DiaryDayState {
    public ActivityRepository activityRepository;
    public ItemMoveChecker itemMoveChecker;
    public DividerVisibilityUpdater dividerVisibilityUpdater;
    public List<ListItem> items = new ArrayList<>();
}
