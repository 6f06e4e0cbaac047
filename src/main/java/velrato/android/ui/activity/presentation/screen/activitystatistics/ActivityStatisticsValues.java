package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;

/**
 * The graph data over the statistics cursor: the bar item of each row and the largest value of
 * the selected statistic type, which sets the scale of the bars.
 */
abstract class ActivityStatisticsValues {

    /**
     * One row per activity instance, oldest first. Subclasses move its position freely.
     */
    Cursor cursor;

    final void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    final int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * The bar item of the row at the given position.
     */
    final ActivityStatisticsDayItem getItem(int position) {
        cursor.moveToPosition(position);
        return createItem(cursor);
    }

    abstract float getMaxValue();

    abstract int getStatisticType();

    public abstract void setStatisticType(int statisticType);

    public abstract ActivityStatisticsDayItem createItem(Cursor cursor);

    protected abstract boolean isSelected();

    abstract void setSelected(boolean selected);
}
