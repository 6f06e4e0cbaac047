package velrato.android.common.ui.adapter;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.support.v7.widget.RecyclerView;

import velrato.android.common.db.CursorMapper;

/**
 * RecyclerView adapter backed by a cursor that is never null. A null cursor is replaced by an
 * empty one.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    // An empty cursor implementation.
    protected static final Cursor emptyCursor =  new MatrixCursor(new String[]{ BaseColumns._ID });

    // Actual cursor implementation. Uses emptyCursor if not set.
    protected Cursor cursor = emptyCursor;

    // Index of the _id column in the adapter's cursor.
    protected int idColumn = 0;

    public CursorRecyclerAdapter() {
        // Ensure adapter is using stable IDs by default.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    public <T extends CursorMapper<T>> T createItem(Class<T> mapperType, int position) {
        if (cursor.moveToPosition(position)) {
            try {
                // mapperType needs an accessible no-arg constructor. On failure the trace is
                // printed and null returned. Null is also returned for an out-of-range position.
                return new InstanceFactory<>(mapperType).type.newInstance().fromCursor(cursor);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public final class InstanceFactory<T> {
        Class<T> type;
        public InstanceFactory(Class<T> type) {
            this.type = type;
        }
    }

    @Override
    public long getItemId(int position) {
        // The index is -1 when the cursor has no _id column. The position then serves as the id.
        if (idColumn == -1) {
            return position;
        }

        cursor.moveToPosition(position);
        return cursor.getLong(idColumn);
    }

    /**
     * Swaps the cursor of the adapter. Will update data and notify all attached observers.
     *
     * The old cursor is <em>not</em> closed by the adapter lifecycle!
     *
     * @param newCursor The new cursor we want to use as data source.
     */
    public final void swapCursor(Cursor newCursor) {
        this.cursor = newCursor == null ? emptyCursor : newCursor;
        // Looked up again for each cursor, since the _id column index can differ between cursors.
        this.idColumn = cursor.getColumnIndex(BaseColumns._ID);

        notifyDataSetChanged();
    }
}
