/*
 * A RecyclerView for activity list items that installs a vertical LinearLayoutManager in both
 * constructors and can reorder rows by drag. Drag support is off until setDragAndDropListener
 * attaches an ItemTouchHelper; startDrag then hands view holders to that helper.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import velrato.android.common.structure.presentation.widget.recyclerview.drag.DragTouchCallback;

public class ActivityListItemRecyclerView extends RecyclerView {

    /**
     * Null until a drag listener is set.
     */
    private ItemTouchHelper touchHelper;

    public ActivityListItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutManager();
    }

    public ActivityListItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayoutManager();
    }

    private void initLayoutManager() {
        // A LinearLayoutManager built from a context alone lays rows out vertically.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Overload that takes only an ActivityListItemAdapter and passes it to the base method.
     */
    public void setAdapter(ActivityListItemAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Each call builds a new helper around the listener, attaches it to this view, and becomes the
     * helper that startDrag uses.
     */
    public void setDragAndDropListener(DragTouchCallback.DragListener listener) {
        ItemTouchHelper.Callback callback = new DragTouchCallback(listener);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(this);
    }

    public final void startDrag(ViewHolder viewHolder) {
        // Drag requests are ignored until a drag listener is set.
        if (touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        }
    }

}
