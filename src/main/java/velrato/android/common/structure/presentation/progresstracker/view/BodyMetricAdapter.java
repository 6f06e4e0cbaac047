/*
 * Binds each body metric definition to a row with its name, marking the row whose key matches
 * selectedDefinition. Each bind installs fresh click and long click listeners for that row's
 * definition, which report to the listener field if one is set. The definitions list and
 * selectedDefinition are public and set by the fragment, which calls notifyDataSetChanged after
 * changing them.
 */
package velrato.android.common.structure.presentation.progresstracker.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.library.resources.R;

/**
 * The body metrics of the progress tracker's drawer; the shown one is marked. A tap shows another
 * metric, a long press starts picking metrics.
 */
public class BodyMetricAdapter extends RecyclerView.Adapter<BodyMetricAdapter.MetricHolder> {

    public interface OnMetricClickListener {
        void onMetricClick(BodyMetricDefinition definition);

        void onMetricLongClick();
    }

    public OnMetricClickListener listener;
    public List<BodyMetricDefinition> definitions = new ArrayList<>();
    public BodyMetricDefinition selectedDefinition;

    @Override
    public MetricHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MetricHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_tracker_metric_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MetricHolder holder, int position) {
        final BodyMetricDefinition definition = definitions.get(position);
        holder.name.setText(definition.name);
        // Rows are matched by key, not by object identity; with no selectedDefinition no row is
        // marked.
        holder.itemView.setActivated(selectedDefinition != null && definition.key.equals(selectedDefinition.key));
        // Listeners are replaced on every bind so a recycled row reports the definition now bound
        // to it, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMetricClick(definition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onMetricLongClick();
                }
                // Returning true consumes the long press, so no click follows it, even when no
                // listener is set.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return definitions.size();
    }

    static final class MetricHolder extends RecyclerView.ViewHolder {
        final TextView name;

        MetricHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.metric_name);
        }
    }
}
