/*
 * Base RecyclerView adapter for the month-based statistics lists. Subclasses supply the view
 * holder and the item model built from a cursor row. This class binds the date labels, highlights
 * the selected row and routes clicks to ListItemClickListener.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.ui.adapter.CursorRecyclerAdapter;
import velrato.android.library.base.ui.R;

abstract class StatisticsListAdapter extends CursorRecyclerAdapter {

    /**
     * Adapter position of the highlighted row; -1 means no row is highlighted.
     */
    int selectedPosition = -1;

    abstract ListItemViewHolder createViewHolder(View view);

    abstract ActivityStatisticsMonthItem createItem(Cursor cursor);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ListItemViewHolder holder = (ListItemViewHolder) viewHolder;
        // The shared cursor must be moved to this row before createItem reads from it.
        cursor.moveToPosition(position);
        ActivityStatisticsMonthItem item = createItem(cursor);
        // A new ListItemClickListener is built around this holder on each click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ListItemClickListener(holder).onClick(view);
            }
        });
        int color;
        // Compares against the holder's current adapter position, not the position argument passed
        // in.
        if (selectedPosition == holder.getAdapterPosition()) {
            // selected: tinted circle behind white date text
            holder.itemView.getContext();
            int highlightColor = holder.getPrimaryColor();
            PorterDuffColorFilter filter = new PorterDuffColorFilter(highlightColor, PorterDuff.Mode.MULTIPLY);
            // The circle resource must be set before getBackground so that the filter lands on
            // that drawable. MULTIPLY tints the circle with the primary colour.
            holder.mDateCircle.setBackgroundResource(R.drawable.activity_statistics_circle);
            holder.mDateCircle.getBackground().setColorFilter(filter);
            color = holder.itemView.getResources().getColor(android.R.color.white);
        } else {
            // Resource 0 removes any circle left over from an earlier binding of this recycled
            // holder.
            holder.mDateCircle.setBackgroundResource(0);
            holder.itemView.getContext();
            color = holder.getPrimaryColor();
        }
        holder.mDateDay.setTextColor(color);
        holder.mDateMonth.setTextColor(color);
        holder.mDateDay.setText(item.getDay());
        holder.mDateMonth.setText(item.getMonth());
        // Subclasses bind their own values after the shared date labels are set.
        holder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot set to false, because RecyclerView attaches the view itself.
        View v = inflater.inflate(R.layout.view_holder_activity_statistics_list_item, parent, false);
        return createViewHolder(v);
    }

}
