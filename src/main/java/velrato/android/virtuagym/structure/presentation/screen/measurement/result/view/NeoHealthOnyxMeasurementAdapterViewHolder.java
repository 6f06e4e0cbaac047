/*
 * Holds the name and value text views of one measurement row and supplies the two text colors the
 * adapter switches between. The constructor binds both views from the row. Each color is read
 * fresh from the row's resources on every call.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view;

import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.freezlab.R;

public class NeoHealthOnyxMeasurementAdapterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.device_measurement_metric)
    TextView mMetric;

    @BindView(R.id.device_measurement_metric_value)
    TextView mValue;

    public NeoHealthOnyxMeasurementAdapterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @ColorInt
    final int getPrimaryColor() {
        Resources resources = itemView.getResources();
        return resources.getColor(R.color.fg_text_primary);
    }

    @ColorInt
    final int getDisabledColor() {
        Resources resources = itemView.getResources();
        return resources.getColor(R.color.fg_text_disabled);
    }
}
