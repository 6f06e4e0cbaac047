/*
 * Renders each measurement item as one row showing the metric name and its value. items is public
 * and is replaced by the result screen, which must call notifyDataSetChanged afterwards. The row
 * count always equals items.size(). A row whose item has no value shows a dash, with both texts in
 * the disabled color. A row with a value shows it in the primary color.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementItem;

import java.util.ArrayList;
import java.util.List;

public final class NeoHealthOnyxMeasurementAdapter extends RecyclerView.Adapter {

    public List<NeoHealthOnyxMeasurementItem> items = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_measurement_list_item, parent, false);
        return new NeoHealthOnyxMeasurementAdapterViewHolder(rootView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        NeoHealthOnyxMeasurementAdapterViewHolder measurementItemViewHolder = (NeoHealthOnyxMeasurementAdapterViewHolder) viewHolder;
        final NeoHealthOnyxMeasurementItem item = items.get(position);

        // Both colors are set on every bind because a recycled holder still carries the previous
        // row's colors.
        if (item.hasValue) {
            measurementItemViewHolder.mMetric.setTextColor(measurementItemViewHolder.getPrimaryColor());
        } else {
            measurementItemViewHolder.mMetric.setTextColor(measurementItemViewHolder.getDisabledColor());
        }
        measurementItemViewHolder.mMetric.setText(item.name);
        if (item.hasValue) {
            measurementItemViewHolder.mValue.setText(item.value);
            measurementItemViewHolder.mValue.setTextColor(measurementItemViewHolder.getPrimaryColor());
        } else {
            measurementItemViewHolder.mValue.setText("-");
            measurementItemViewHolder.mValue.setTextColor(measurementItemViewHolder.getDisabledColor());
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
