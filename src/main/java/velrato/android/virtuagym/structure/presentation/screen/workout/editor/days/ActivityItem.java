package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemTypes;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;

/**
 * Editor row for one activity, carrying its plan instance id and the position it reports through
 * PositionedItem.
 */
public final class ActivityItem extends ActivityListItem implements ActivityListItemModel, PositionedItem, SelectableEditorListItem {
    private final long activityId;
    private final long planInstanceId;
    private boolean selected;
    private int position;
    /**
     * The plan day the activity belongs to.
     */
    public final int dayId;
    /**
     * True when the activity is linked to the next one in order (a superset).
     */
    public boolean linked;
    public final long activityDefinitionId;

    ActivityItem(long activityId, long planInstanceId, String thumbUrl, int defaultThumbResource, String name, String details, boolean locked, boolean selected, int position, int dayId, boolean linked, long activityDefinitionId) {
        // The base class always gets false for its selected flag; selection lives in this class's
        // own field, read through isSelected.
        super(activityId, thumbUrl, defaultThumbResource, name, details, false, null, false, false, locked, false);
        this.activityId = activityId;
        this.planInstanceId = planInstanceId;
        this.selected = selected;
        this.position = position;
        this.dayId = dayId;
        this.linked = linked;
        this.activityDefinitionId = activityDefinitionId;
    }

    public final boolean isLinked() {
        return this.linked;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Every ActivityItem reports the first list item type, so all single activities share one view
     * type.
     */
    @Override
    public final int getViewType() {
        return ListItemTypes.getFirstType();
    }

    /**
     * Editor rows have no done state: a plan day lists what to do, not what was done.
     */
    @Override
    public final void setCompleted(boolean completed) {
    }

    @Override
    public final long getItemId() {
        return this.activityId;
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public final long getActivityId() {
        return this.activityId;
    }

    public final long getPlanInstanceId() {
        return this.planInstanceId;
    }
}
