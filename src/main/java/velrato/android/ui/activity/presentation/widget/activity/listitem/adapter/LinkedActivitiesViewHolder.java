/*
 * Holder for a linked activity pair row that adds a press scale effect and divider handling to the
 * expandable holder's binding. Pressing scales the row and hides its divider. Releasing restores
 * the scale and sets the divider again from the bound item's showDivider flag, which is also what
 * bind does. Refresh redraws only the checkbox, and done or undone notices go to the child item
 * controller.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter;

import android.view.View;

import velrato.android.common.structure.presentation.widget.list.press.PressEffect;
import velrato.android.common.structure.presentation.widget.list.selection.Refreshable;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemListener;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesViewHolder extends ExpandableListItemViewHolder<SelectableActivityListItem, ActivityPairItem> implements PressEffect, Refreshable, ActivityItemListener, ActivityListItemCallback {
    private final PressScaleEffect pressScaleEffect;
    private final LinkedCheckboxPresenter checkboxPresenter;
    private final ChildItemsController childItemsController;

    public LinkedActivitiesViewHolder(View itemView, ExpandableListItemViewHolder.OnItemClickListener<? extends SelectableActivityListItem, ? super ActivityPairItem> listener, PressScaleEffect mover, LinkedCheckboxPresenter<? extends SelectableActivityListItem, ? super ActivityPairItem> selecter, ChildItemsController<? extends SelectableActivityListItem, ? super ActivityPairItem> doneChanger) {
        // Raw casts let the wildcard-typed parts reach the superclass constructor. The not-null
        // checks below run only after super has already received them.
        super(itemView, (ExpandableListItemViewHolder.OnItemClickListener) listener, (LinkedCheckboxPresenter) selecter, (ChildItemsController) doneChanger);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(mover, "mover");
        Intrinsics.checkParameterIsNotNull(selecter, "selecter");
        Intrinsics.checkParameterIsNotNull(doneChanger, "doneChanger");

        // These references are kept so refresh and the selection callbacks can reach the
        // same instances the superclass received.
        this.checkboxPresenter = selecter;
        this.childItemsController = doneChanger;
        this.pressScaleEffect = mover;
    }

    @Override
    public final void onPress() {
        // The divider stays hidden until onRelease calls updateDivider.
        this.pressScaleEffect.onPress();
        this.hideDivider();
    }

    @Override
    public final void onRelease() {
        this.pressScaleEffect.onRelease();
        // Uses the item from the superclass's last bind, so this relies on bind having run before
        // any press and release.
        this.updateDivider(this.getItem());
    }

    @Override
    public final void bind(ActivityPairItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        super.bind((ActivityPairItem) item);

        // The divider is set on every bind, so a reused holder does not keep the divider state of
        // its previous row.
        this.updateDivider(item);
    }

    @Override
    public final void showDivider() {
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // The divider is looked up by id on each call, and the not-null check throws if the layout
        // has no view with that id.
        View divider = itemView.findViewById(R.id.divider);
        Intrinsics.checkExpressionValueIsNotNull(divider, "itemView.divider");
        divider.setVisibility(View.VISIBLE);
    }


    /**
     * Called on press and from updateDivider.
     */
    @Override
    public final void hideDivider() {
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        View divider = itemView.findViewById(R.id.divider);
        Intrinsics.checkExpressionValueIsNotNull(divider, "itemView.divider");
        divider.setVisibility(View.GONE);
    }

    /**
     * Maps the item's showDivider flag to the divider's visibility; bind and onRelease both go
     * through here.
     */
    private void updateDivider(ActivityPairItem item) {
        if (item.showDivider) {
            this.showDivider();
        } else {
            this.hideDivider();
        }
    }

    @Override
    public final void refresh() {
        // Only the checkbox is rebound, through the presenter given to the constructor; other
        // views keep their last bound state.
        this.checkboxPresenter.bindCheckbox();
    }

    @Override
    public final void onMarkedDone() {
        // Done and undone notices both go to the same controller the superclass received.
        this.childItemsController.onMarkedDone();
    }

    @Override
    public final void onMarkedUndone() {
        this.childItemsController.onMarkedUndone();
    }
}
