/*
 * Adapter for the row of day tabs. It maps the day type to WorkoutEditorDayBinder and the add-day
 * type to AddDayDelegate, in the map that ItemListAdapter reads from getCreators.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ItemListAdapter;

public final class WorkoutEditorDaysAdapter extends ItemListAdapter {
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public WorkoutEditorDaysAdapter() {
        delegates.put(WorkoutEditorViewType.getDayType(), new WorkoutEditorDayBinder());
        delegates.put(WorkoutEditorViewType.getAddDayType(), new AddDayDelegate());
        // Stable ids come from each item's getItemId.
        setHasStableIds(true);
    }

    @Override
    public final SparseArray<AdapterDelegate> getCreators() {
        return delegates;
    }
}
