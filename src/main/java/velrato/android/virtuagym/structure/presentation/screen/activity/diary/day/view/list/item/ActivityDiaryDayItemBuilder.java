/*
 * Builds diary-day rows: an adapter delegate hands it freshly inflated views and gets back holders
 * that are constructed with this same builder, after its listener setters have been chained on it.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.item;

import android.view.View;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderFactory;

/**
 * Factory for diary-day rows. The overrides narrow the return type so chained withListener calls
 * keep this type, and createViewHolder returns ActivityDiaryDayItemViewHolder.
 */
public final class ActivityDiaryDayItemBuilder extends ActivityListItemViewHolderFactory {

    @Override
    public final ActivityDiaryDayItemViewHolder createViewHolder(View inflated) {
        // The builder passes itself, so the holder receives the same factory object whose listener
        // setters were called.
        return new ActivityDiaryDayItemViewHolder(inflated, this);
    }

    @Override
    public final ActivityDiaryDayItemBuilder setOnClickListener(ActivityListItemViewHolder.ItemClickListener listener) {
        // Storing the listener is left to the superclass; this override only changes the return
        // type so chaining keeps ActivityDiaryDayItemBuilder.
        super.setOnClickListener(listener);
        return this;
    }

    @Override
    public final ActivityDiaryDayItemBuilder setOnLongClickListener(ActivityListItemViewHolder.ThumbnailClickListener listener) {
        super.setOnLongClickListener(listener);
        return this;
    }

    @Override
    public final ActivityDiaryDayItemBuilder setOnCheckListener(ActivityListItemViewHolder.CheckedChangeListener listener) {
        super.setOnCheckListener(listener);
        return this;
    }
}
