/*
 * Collects the three row listeners with chained setters and passes itself to every view holder it
 * creates, so all holders made by one factory share the same listeners.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.view.View;

public class ActivityListItemViewHolderFactory {

    ActivityListItemViewHolder.ItemClickListener onClickListener;
    ActivityListItemViewHolder.ThumbnailClickListener onLongClickListener;
    ActivityListItemViewHolder.CheckedChangeListener onCheckListener;

    /**
     * Each flag turns true when its setter runs, even if the listener passed is null, and nothing
     * sets it back to false.
     */
    private boolean hasClickListener;
    boolean hasLongClickListener;
    boolean hasCheckListener;

    public ActivityListItemViewHolderFactory setOnClickListener(ActivityListItemViewHolder.ItemClickListener listener) {
        hasClickListener = true;
        this.onClickListener = listener;
        return this;
    }

    public ActivityListItemViewHolderFactory setOnLongClickListener(ActivityListItemViewHolder.ThumbnailClickListener listener) {
        hasLongClickListener = true;
        this.onLongClickListener = listener;
        return this;
    }

    public ActivityListItemViewHolderFactory setOnCheckListener(ActivityListItemViewHolder.CheckedChangeListener listener) {
        hasCheckListener = true;
        this.onCheckListener = listener;
        return this;
    }

    public ActivityListItemViewHolder createViewHolder(View itemView) {
        return new ActivityListItemViewHolder(itemView, this);
    }

}
