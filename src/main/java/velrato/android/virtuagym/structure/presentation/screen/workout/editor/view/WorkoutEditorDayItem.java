package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import velrato.android.common.structure.presentation.adapter.ListItem;

public final class WorkoutEditorDayItem implements ListItem {
    public final int dayId;
    /**
     * Mutable. Changing position does not change getItemId, which is derived from dayId.
     */
    public int position;
    public boolean selected;

    public WorkoutEditorDayItem(int dayId, int position) {
        this(dayId, position, false);
    }

    public WorkoutEditorDayItem(int dayId, int position, boolean selected) {
        this.dayId = dayId;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public final int getViewType() {
        return WorkoutEditorViewType.getDayType();
    }

    // Stable id derived from the day's id
    @Override
    public final long getItemId() {
        // Example: day type 0 with day id 2 gives Long.MIN_VALUE + 2.
        return Long.MIN_VALUE + WorkoutEditorViewType.getDayType() + dayId;
    }
}
