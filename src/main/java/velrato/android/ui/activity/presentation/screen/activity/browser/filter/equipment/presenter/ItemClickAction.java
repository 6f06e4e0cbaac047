/*
 * Reacts to a row click published through EquipmentFilter while the activity is resumed. A click
 * on the row that is already selected clears the filter. Any other row is selected, the list is
 * redrawn, and the screen finishes with that row's key and label.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterItem;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterManager;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentView;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

/**
 * Raw Action1, so call gets an Object that must be cast.
 */
public final class ItemClickAction<T> implements Action1 {
    final FilterEquipmentPresenter presenter;

    public ItemClickAction(FilterEquipmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object object) {
        // A non-item value fails with ClassCastException. A null item fails in the check on the
        // next line.
        EquipmentFilterItem item = (EquipmentFilterItem) object;
        FilterEquipmentPresenter presenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(item, "item");
        EquipmentFilterManager model = presenter.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }

        // Clicking the already selected item resets the filter to all equipment
        if (Intrinsics.areEqual(model.getSelectedKey(), item.getKey())) {
            presenter.showAllEquipment();
        } else {
            EquipmentFilterManager selectModel = presenter.model;
            if (selectModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
            }

            // Selecting before refreshList and finishWithResult keeps the model and the drawn list
            // consistent with the returned result.
            selectModel.select(item.getKey());
            FilterEquipmentView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            view.refreshList();
            FilterEquipmentView resultView = presenter.view;
            if (resultView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            resultView.finishWithResult(item.getKey(), item.getLabel());
        }

    }
}
