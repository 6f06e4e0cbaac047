/*
 * A linked group of editor activities that keeps its own checked flag, set by check and cleared by
 * uncheck, and takes its position from its first activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.days;

import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedActivitiesItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableLinkedActivities extends LinkedActivitiesItem<ActivityItem> implements SelectableEditorListItem {
    public boolean checked;

    public SelectableLinkedActivities(List<? extends ActivityItem> linkedActivities) {
        super(linkedActivities);
        Intrinsics.checkParameterIsNotNull(linkedActivities, "linkedActivities");
    }

    @Override
    public final int getPosition() {
        // The group's position is the position of its first item, so a group with no items cannot
        // report one.
        return this.items.get(0).getPosition();
    }

    @Override
    public final void check() {
        this.checked = true;
    }

    @Override
    public final void uncheck() {
        this.checked = false;
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }
}
