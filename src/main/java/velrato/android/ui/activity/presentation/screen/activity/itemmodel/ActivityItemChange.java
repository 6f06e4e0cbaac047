/*
 * Carries one kind of row change as item-animator holder info, so an animator can tell done-mark,
 * selection and divider updates apart.
 */
package velrato.android.ui.activity.presentation.screen.activity.itemmodel;

import android.support.v7.widget.RecyclerView;

public final class ActivityItemChange extends RecyclerView.ItemAnimator.ItemHolderInfo {
    public final ChangeType action;

    public ActivityItemChange(ChangeType changeType) {
        this.action = changeType;
    }

    public enum ChangeType {
        MARKED_DONE,
        MARKED_UNDONE,
        SELECTION_CHANGED,
        SHOW_DIVIDER,
        HIDE_DIVIDER
    }
}
