/*
 * List item for the add-day tab; its fixed id Long.MAX_VALUE sits far from the day items' ids,
 * which are based on Long.MIN_VALUE.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import velrato.android.common.structure.presentation.adapter.ListItem;

public final class AddDayItem implements ListItem {
    @Override
    public final int getViewType() {
        return WorkoutEditorViewType.getAddDayType();
    }

    @Override
    public final long getItemId() {
        return Long.MAX_VALUE;
    }
}
