package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter;

import velrato.android.common.structure.presentation.adapter.ListItem;

/**
 * Row model with a stable id and a selection flag. LinkedActivitiesItem sums these ids into a
 * combined row id.
 */
public interface ActivityListItemModel extends ListItem {
    long getId();

    void setSelected(boolean selected);

    boolean isSelected();

    long getActivityId();

    /**
     * Marks the activity done or not done in the list.
     */
    void setCompleted(boolean completed);
}
