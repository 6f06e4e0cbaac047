/*
 * Connects the result screen's fields to its views and routes save-button clicks to
 * onSaveButtonClicked. The constructor looks up four required views by id and type. The save
 * button is fetched once as a plain View, cast for the field, and kept in saveButtonView so that
 * unbind can remove its listener. unbind throws IllegalStateException on a second call. Otherwise
 * it nulls every field and detaches the click listener.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class NeoHealthOnyxMeasurementActivity_ViewBinding implements Unbinder {
	private NeoHealthOnyxMeasurementActivity target;

	private View saveButtonView;

	@UiThread
	public NeoHealthOnyxMeasurementActivity_ViewBinding(NeoHealthOnyxMeasurementActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
		target.mMeasurementList = Utils.findRequiredViewAsType(source, R.id.device_measurement_list, "field 'mMeasurementList'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.device_measurement_save, "field 'mSaveButton' and method 'onSaveButtonClicked'");
		target.mSaveButton = Utils.castView(view, R.id.device_measurement_save, "field 'mSaveButton'", Button.class);
		saveButtonView = view;
		// DebouncingOnClickListener ignores a click that follows another before its reset is
		// posted back, which guards onSaveButtonClicked against rapid repeated taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onSaveButtonClicked();
			}
		});
		target.mImageView = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImageView'", ImageView.class);
	}

	@Override
	@CallSuper public void unbind() {
		NeoHealthOnyxMeasurementActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mMeasurementList = null;
		target.mSaveButton = null;
		target.mImageView = null;

		saveButtonView.setOnClickListener(null);
		saveButtonView = null;
	}
}
