/*
 * Binds each body metric definition to a check box showing its name, checked when its key is in
 * selectedKeys. Checking or unchecking a box reports the definition and its new state to the
 * listener field. The fragment sets metrics and selectedKeys directly, so the adapter reads the
 * same set object the selection state holds.
 */
package velrato.android.common.structure.presentation.progresstracker.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.library.resources.R;

/**
 * The body metrics of the drawer while metrics are being picked: each with a check box that is
 * checked for the picked ones.
 */
public class MetricListAdapter extends RecyclerView.Adapter<MetricListAdapter.CheckHolder> {

    public interface OnMetricToggleListener {
        void onToggle(BodyMetricDefinition definition, boolean selected);
    }

    public OnMetricToggleListener listener;
    public Set<String> selectedKeys = new HashSet<>();
    public List<BodyMetricDefinition> metrics = new ArrayList<>();

    @Override
    public CheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_tracker_metric_check_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CheckHolder holder, int position) {
        final BodyMetricDefinition definition = metrics.get(position);
        holder.check.setText(definition.name);
        // The old listener is removed before setChecked, so restoring the checked state of a
        // recycled row does not report a toggle, least of all for the definition that row showed
        // before.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(selectedKeys.contains(definition.key));
        // Installed after setChecked, so only a user's change to the box reaches onToggle.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (listener != null) {
                    listener.onToggle(definition, isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return metrics.size();
    }

    static final class CheckHolder extends RecyclerView.ViewHolder {
        final CheckBox check;

        CheckHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.metric_check);
        }
    }
}
