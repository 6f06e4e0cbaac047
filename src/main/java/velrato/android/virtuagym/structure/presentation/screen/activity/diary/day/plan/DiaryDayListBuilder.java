/*
 * Holds the collaborators for building the diary day list and the most recently built list, which
 * GroupingFunc replaces; getActivities flattens that list back into plain activity items.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;

import java.util.ArrayList;
import java.util.List;

public final class DiaryDayListBuilder {
    public ActivityCursorFactory activityCursorFactory;
    public PlanGrouper planGrouper;
    public LinkedItemGrouper linkedActivitiesListItemGrouper;
    public DividerVisibilityUpdater dividerVisibilityUpdater;
    List<ListItem> items = new ArrayList<>();

    public final List<SelectableActivityListItem> getActivities() {
        List<SelectableActivityListItem> activities = new ArrayList<>();
        // Order is kept and pairs are expanded in place, so [header, A, pair(B, C), footer] yields
        // [A, B, C]; headers, footers and other types are skipped.
        for (ListItem it : this.items) {
            if (it instanceof SelectableActivityListItem) {
                activities.add((SelectableActivityListItem) it);
            } else if (it instanceof ActivityPairItem) {
                activities.addAll(((ActivityPairItem) it).items);
            }
        }
        return activities;
    }
}
