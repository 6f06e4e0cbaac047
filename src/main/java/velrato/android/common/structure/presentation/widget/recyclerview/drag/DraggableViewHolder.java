package velrato.android.common.structure.presentation.widget.recyclerview.drag;

/**
 * A view holder that DragTouchCallback lets the user drag. It is told when its drag starts and when
 * the dragged view is released.
 */
public interface DraggableViewHolder {
    void onItemSelected();

    void onItemCleared();
}
