/*
 * Runs on the main thread once the equipment query has been mapped into items. It selects the key
 * the screen was opened with, hands the list to the view, and scrolls to the selected row.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterManager;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ItemsLoadedAction<T> implements Action1 {
    final FilterEquipmentPresenter presenter;

    public ItemsLoadedAction(FilterEquipmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        // Receives the list after LoadedItemsStore has already passed it to the model.
        List items = (List) object;
        FilterEquipmentPresenter presenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(items, "items");
        EquipmentFilterManager model = presenter.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }

        FilterEquipmentView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        // Selecting before showItems means the first draw already highlights the preselected row.
        // A null key from an absent intent extra is passed straight to select.
        model.select(view.getSelectedEquipmentKey());
        FilterEquipmentView itemsView = presenter.view;
        if (itemsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        itemsView.showItems(items);
        FilterEquipmentView scrollView = presenter.view;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        model = presenter.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }

        // Scrolling comes after showItems, because showItems attaches the adapter on first use;
        // before that the list has no rows to scroll to.
        scrollView.scrollToPosition(model.getSelectedIndex());
    }
}
