package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import velrato.android.common.structure.presentation.selectable.Checkable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Group of linked activities that is checked and unchecked as one unit in the day editor.
 */
public final class SelectableLinkedActivities extends ActivityListItemModel2<ActivityItem> implements Checkable, PositionedItem {
    public boolean selected;

    public SelectableLinkedActivities(List<? extends ActivityItem> linkedActivities) {
        super(linkedActivities);
        Intrinsics.checkParameterIsNotNull(linkedActivities, "linkedActivities");
    }

    /**
     * The group takes its first activity's position, so the list must not be empty; an empty list
     * throws IndexOutOfBoundsException.
     */
    @Override
    public final int getPosition() {
        return ((ActivityItem) this.activities.get(0)).getPosition();
    }

    @Override
    public final void select() {
        this.selected = true;
    }

    @Override
    public final void deselect() {
        this.selected = false;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }
}
