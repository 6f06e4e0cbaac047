/*
 * The actions the presenter and its Rx callbacks need from the screen: show and refresh the list,
 * scroll, read the preselected key, return a result.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterItem;

import java.util.List;

public interface FilterEquipmentView {
    void scrollToPosition(int position);

    void finishWithResult(String key, String name);

    void showItems(List<EquipmentFilterItem> list);

    String getSelectedEquipmentKey();

    void refreshList();
}
