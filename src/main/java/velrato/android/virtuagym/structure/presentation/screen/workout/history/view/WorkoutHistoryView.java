/*
 * Lets the presenter drive the history screen: show or hide the list and the empty message,
 * replace the rows, and ask the user to confirm deleting one item.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view;

import velrato.android.virtuagym.structure.presentation.screen.workout.history.data.WorkoutHistoryItem;

import java.util.List;

public interface WorkoutHistoryView {
    void showEmptyView();

    void hideEmptyView();

    void showList();

    void hideList();

    void setItems(List<WorkoutHistoryItem> items);

    void confirmDelete(WorkoutHistoryItem item);
}
