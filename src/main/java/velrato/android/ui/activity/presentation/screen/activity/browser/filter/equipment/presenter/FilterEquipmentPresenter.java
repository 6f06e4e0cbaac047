/*
 * Handles the equipment filter screen's selection, sitting between a selection model, a view and a
 * string lookup. Its fields are filled in from outside: the activity sets `view` in onCreate, and
 * the others are left to injection. Each method reads a field through a null check that throws
 * UninitializedPropertyAccessException if that field was never set. The `subscriptions` set is
 * shared with the activity, which adds to it in onResume and clears it in onPause.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter;

import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.EquipmentFilter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterItem;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilterManager;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentView;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class FilterEquipmentPresenter {
    /**
     * Holds the current selected key. Every path that returns a result calls select on it first.
     */
    public EquipmentFilterManager model;
    /**
     * Only checked for null in the activity's onResume, before the click stream is subscribed.
     */
    public EquipmentFilter bus;
    public ResourceProvider resourceRetriever;
    public FilterEquipmentView view;

    /**
     * Cleared, not unsubscribed, in onPause, so the same composite can take a new subscription on
     * the next onResume.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /** Selects "all equipment" and finishes with it as the result. */
    public final void showAllEquipment() {
        EquipmentFilterManager equipmentFilterManager = this.model;
        if (equipmentFilterManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // The list is refreshed after select, so the next redraw shows the model's new selection
        // before the screen closes.
        equipmentFilterManager.select("all_equipment");
        FilterEquipmentView filterEquipmentView = this.view;
        if (filterEquipmentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        filterEquipmentView.refreshList();
        FilterEquipmentView filterEquipmentView2 = this.view;
        if (filterEquipmentView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ResourceProvider resourceProvider = this.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        // The result pairs the fixed key "all_equipment" with its label looked up from
        // ALL_LABEL_RES. It is the same pair for the toolbar reset and for a second click on the
        // selected row.
        filterEquipmentView2.finishWithResult("all_equipment", resourceProvider.getString(EquipmentFilterItem.ALL_LABEL_RES));
    }
}
