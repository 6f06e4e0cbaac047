package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view;

import velrato.android.virtuagym.structure.presentation.screen.workout.filter.items.FilterEquipmentItem;

import java.util.List;

/**
 * View contract for the equipment filter list. Each setter has a matching getter, and the empty
 * state has its own show and hide pair.
 */
public interface FilterListView {
    void setPosition(int position);

    int getPosition();

    void setSelectedPosition(int selectedPosition);

    int getSelectedPosition();

    void setFilterCount(int filterCount);

    int getFilterCount();

    void setItemPosition(int itemPosition);

    int getItemPosition();

    void setFilterItems(List<FilterEquipmentItem> items);

    void showEmptyState();

    void hideEmptyState();
}
