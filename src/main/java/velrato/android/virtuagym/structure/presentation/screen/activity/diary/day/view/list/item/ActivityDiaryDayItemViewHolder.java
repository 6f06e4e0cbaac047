/*
 * Row holder for one activity in the diary-day list that keeps the row's divider in step with the
 * bound item. bind stores the item and sets the divider from its showDivider flag. A press hides
 * the divider, and the release restores it from the stored item.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.item;

import android.view.View;

import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemListener;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.ui.activity.list.R;

/**
 * A collection of views that make up a view that represents an activity.
 */
public final class ActivityDiaryDayItemViewHolder extends ActivityListItemViewHolder
        implements ActivityItemListener {

    /**
     * Last item passed to bind, kept so onRelease can restore the divider; it stays null until the
     * first bind.
     */
    private SelectableActivityListItem item;

    public ActivityDiaryDayItemViewHolder(View inflatedView,
            ActivityListItemViewHolderFactory builder) {
        super(inflatedView, builder);
    }

    @Override
    public final void onPress() {
        super.onPress();
        hideDivider();
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        // Reads showDivider from the stored item rather than assuming the divider was visible, so
        // a row bound with showDivider false stays hidden after release.
        updateDivider(item);
    }

    @Override
    public final void bind(ActivityListItem item) {
        super.bind(item);
        // Only SelectableActivityListItem is accepted at runtime; any other ActivityListItem makes
        // this cast throw.
        this.item = (SelectableActivityListItem) item;
        updateDivider(this.item);
    }

    @Override
    public final void showDivider() {
        itemView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideDivider() {
        itemView.findViewById(R.id.divider).setVisibility(View.GONE);
    }

    private void updateDivider(SelectableActivityListItem item) {
        if (item.showDivider) {
            showDivider();
        } else {
            hideDivider();
        }
    }
}
