/*
 * Connects RecyclerView drag-and-drop to a DragListener: a long press starts a drag, swiping is
 * off, and only holders that implement PressEffect get movement flags. Each onMove step reports
 * the adapter positions of the dragged and target holders. When a drag is selected,
 * PressEffect.onPress runs, then onDragStarted. clearView resets the position bounds, calls
 * onDragEnded and then onRelease. Grid layouts can be dragged in four directions, and other
 * layouts only vertically.
 */
package velrato.android.common.structure.presentation.widget.recyclerview.drag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import velrato.android.common.structure.presentation.widget.list.press.PressEffect;

/**
 * This callback processes drag events, calling onItemMoved so adapters know to change the position.
 */
public final class DragTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Gets adapter positions during a drag. onDragStarted and onDragEnded bracket each drag of a
     * PressEffect row.
     */
    public interface DragListener {
        /**
         * Called once for each swap as the dragged row crosses another, with both adapter
         * positions taken at that moment.
         */
        void onItemMoved(int fromPosition, int toPosition);
        void onDragStarted(RecyclerView.ViewHolder viewHolder);
        void onDragEnded();
    }

    /**
     * Both bounds start at the opposite extremes, and clearView puts these values back at the end
     * of each drag.
     */
    private int minDraggedPosition = Integer.MAX_VALUE;
    private int maxDraggedPosition = Integer.MIN_VALUE;

    private final DragListener listener;

    public DragTouchCallback(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only PressEffect rows can move. Returning 0 disables dragging for every other
        // holder.
        if (viewHolder instanceof PressEffect) {
            int dragFlags;
            // Grids place items in rows and columns, so horizontal movement is allowed as well.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }

            return makeMovementFlags(dragFlags, 0);
        }

        return 0;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        // Returning true tells ItemTouchHelper the move took place, so it continues tracking from
        // the target's position.
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder,
                                 int actionState) {
        // Swiping is disabled, so any non-idle state for a PressEffect row here is a drag
        // starting.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof PressEffect) {
            ((PressEffect) viewHolder).onPress();
            listener.onDragStarted(viewHolder);
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Only PressEffect rows can ever be dragged, so other holders need no end-of-drag
        // handling.
        if (viewHolder instanceof PressEffect) {
            minDraggedPosition = Integer.MAX_VALUE;
            maxDraggedPosition = Integer.MIN_VALUE;

            listener.onDragEnded();

            ((PressEffect) viewHolder).onRelease();
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // No-op
    }
}
