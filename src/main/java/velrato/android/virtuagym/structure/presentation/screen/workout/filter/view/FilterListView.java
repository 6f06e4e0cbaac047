package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.FilterEquipmentItem;

import java.util.List;

/**
 * View contract for the workout filter screen: the positions of its four spinners (sort by, level,
 * goal, days a week), the equipment list and its header, and closing the screen after a save.
 */
public interface FilterListView {
    void setGoalPosition(int position);

    int getLevelPosition();

    void setLevelPosition(int position);

    int getSortByPosition();

    void setSortByPosition(int position);

    int getDaysPosition();

    void setDaysPosition(int position);

    int getGoalPosition();

    void setFilterItems(List<FilterEquipmentItem> items);

    void showEquipmentHeader();

    void finishSaved();
}
