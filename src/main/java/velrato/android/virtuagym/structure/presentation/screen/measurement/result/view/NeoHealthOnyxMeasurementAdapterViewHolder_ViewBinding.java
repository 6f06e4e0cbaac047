/*
 * Binds the metric and value text views of one measurement row to the holder's fields and clears
 * them on unbind. Both lookups are required, so a row layout missing either id fails at bind time.
 * unbind nulls both fields once and throws IllegalStateException if it is called again after the
 * target was cleared.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class NeoHealthOnyxMeasurementAdapterViewHolder_ViewBinding implements Unbinder {
	private NeoHealthOnyxMeasurementAdapterViewHolder target;

	@UiThread
	public NeoHealthOnyxMeasurementAdapterViewHolder_ViewBinding(NeoHealthOnyxMeasurementAdapterViewHolder target,
	                                                             View source) {
		this.target = target;

		target.mMetric = Utils.findRequiredViewAsType(source, R.id.device_measurement_metric, "field 'mMetric'", TextView.class);
		target.mValue = Utils.findRequiredViewAsType(source, R.id.device_measurement_metric_value, "field 'mValue'", TextView.class);
	}

	@Override
	@CallSuper public void unbind() {
		NeoHealthOnyxMeasurementAdapterViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMetric = null;
		target.mValue = null;
	}
}
