package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.ViewTypes;

/**
 * List item representing the header to a day. Is being inserted if a workout is split over several days
 */
public final class DayHeaderItem implements ListItem  {
    /**
     * A 1-based sequence number assigned by groupByDay, not the stored day id.
     */
    private int day;

    public DayHeaderItem(int day) {
        this.day = day;
    }

    @Override
    public final int getViewType() {
        return ViewTypes.getFooterViewType();
    }

    /**
     * The day number is used as the id. Numbering starts at 1, so it never clashes with the
     * workout header's fixed id 0.
     */
    @Override
    public final long getItemId() {
        return day;
    }

    public final int getDay() {
        return day;
    }
}
