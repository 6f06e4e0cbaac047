/*
 * A row model for activity lists that adds to ActivityListItem its own ids, a title, a checked
 * flag kept apart from the selected flag, and a pair of related ids. Adapter identity comes from
 * activityId: getItemId, getActivityId and equals against another SelectableActivityListItem all
 * use it. setCompleted routes through select and deselect, while setSelected writes the field
 * directly. The id pair lets one row be matched against another through getIds and matchesIds, and
 * hasId tells whether any related id is set.
 */
package velrato.android.ui.activity.presentation.screen.activity.item;

import android.support.v4.util.Pair;

import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemViewTypes;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;

public final class SelectableActivityListItem extends ActivityListItem implements ActivityListItemModel {
    public final long activityId;
    public final long parentId;
    public boolean checked;
    private final long firstId;
    private final long secondId;
    private boolean selected;
    public final String title;
    /**
     * Whether the row shows its divider: the diary sets it for the last row and for rows followed
     * by a plan header.
     */
    public boolean showDivider;

    public SelectableActivityListItem(long activityId, long parentId, String name, int imageResId, String subtitle, String thumbnailUrl, boolean completed, Integer setCount, boolean showDivider, boolean hasNote, boolean editable, boolean selectable, boolean selected, long firstId, long secondId, String title) {
        super(activityId, name, imageResId, subtitle, thumbnailUrl, completed, setCount, showDivider, hasNote, editable, selectable);
        this.activityId = activityId;
        this.parentId = parentId;
        this.firstId = firstId;
        this.secondId = secondId;
        this.title = title;
        // Checked always starts false, whatever else the constructor receives; only setChecked or
        // the public field change it.
        this.checked = false;
        this.selected = selected;
    }

    @Override // velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel
    public final long getActivityId() {
        return this.activityId;
    }

    @Override
    public final long getItemId() {
        return this.activityId;
    }

    /**
     * The done mark of the row is the selected flag of ActivityListItem.
     */
    @Override
    public final void setCompleted(boolean completed) {
        if (completed) {
            select();
        } else {
            deselect();
        }
    }

    @Override // velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override // velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel
    public final int getViewType() {
        ActivityItemViewTypes activityItemViewTypes = ActivityItemViewTypes.instance;
        // Every selectable row reports the shared item view type, which ActivityItemViewTypes
        // takes from ListItemTypes.
        return ActivityItemViewTypes.getItemViewType();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two selectable items are equal when their activity ids match, whatever their other
        // fields hold; any other object falls back to the superclass rule.
        return obj instanceof SelectableActivityListItem ? this.activityId == ((SelectableActivityListItem) obj).activityId : super.equals(obj);
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final boolean matchesIds(Pair<Long, Long> pair) {
        // True when either position matches, firstId against pair.first or secondId against
        // pair.second, so the pair (5, 9) matches a row with ids (5, 2). Unboxing throws a
        // NullPointerException if either element of the pair is null.
        return this.firstId == pair.first.longValue() || this.secondId == pair.second.longValue();
    }

    public final Pair<Long, Long> getIds() {
        // Boxes the ids in the order matchesIds compares them, so an item's own pair always
        // matches the item.
        return new Pair<>(Long.valueOf(this.firstId), Long.valueOf(this.secondId));
    }

    public final boolean hasId() {
        // Only positive ids count as set; for example, (0, 7) has an id, while (0, -1) has none.
        return this.firstId > 0 || this.secondId > 0;
    }
}
