/*
 * Row holder for a group of linked activities. The superclass receives the click listener and the
 * checkbox presenter. This class also keeps that same presenter and a press effect, so it can act
 * as CheckboxBindable and PressEffect by forwarding bindCheckbox, onPress and onRelease to them.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;

import velrato.android.common.structure.presentation.widget.list.checkbox.CheckboxBindable;
import velrato.android.common.structure.presentation.widget.list.press.PressEffect;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedCheckboxPresenter;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.PressScaleEffect;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.ActivityItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectableLinkedActivities;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivitiesViewHolder extends ExpandableListItemViewHolder<ActivityItem, SelectableLinkedActivities> implements CheckboxBindable, PressEffect {
    /**
     * The same presenter instance that was handed to the superclass, kept here for bindCheckbox.
     */
    private final LinkedCheckboxPresenter selector;
    /**
     * Press effect built by LinkedActivitiesDelegate around this row's view; it is reached only
     * through onPress and onRelease.
     */
    private final PressScaleEffect mover;

    public LinkedActivitiesViewHolder(View itemView, final ExpandableListItemViewHolder.OnItemClickListener<? extends ActivityItem, ? super SelectableLinkedActivities> listener, PressScaleEffect mover, LinkedCheckboxPresenter<? extends ActivityItem, ? super SelectableLinkedActivities> selector) {
        // The superclass receives the arguments before the null checks below run. Editor groups
        // have no done state, so no child-items controller is passed.
        super(itemView, (ExpandableListItemViewHolder.OnItemClickListener) listener, (LinkedCheckboxPresenter) selector, null);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(mover, "mover");
        Intrinsics.checkParameterIsNotNull(selector, "selecter");
        this.selector = selector;
        this.mover = mover;
    }

    /**
     * Re-binds the checkbox through the presenter that the delegate created for this row.
     */
    @Override
    public final void bindCheckbox() {
        this.selector.bindCheckbox();
    }

    /**
     * Forwards to the row's press effect; onRelease below does the same, so press and release
     * reach one object.
     */
    @Override
    public final void onPress() {
        mover.onPress();
    }

    @Override
    public final void onRelease() {
        mover.onRelease();
    }
}
