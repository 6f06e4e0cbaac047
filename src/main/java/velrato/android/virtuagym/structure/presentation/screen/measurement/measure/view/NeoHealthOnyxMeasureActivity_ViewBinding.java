/*
 * Binds the measuring screen's toolbar to its field and clears it again. The constructor looks up
 * the required toolbar view by id and type. unbind nulls the field once, and a second call throws
 * IllegalStateException because the target has already been cleared.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class NeoHealthOnyxMeasureActivity_ViewBinding implements Unbinder {
	private NeoHealthOnyxMeasureActivity target;

	@UiThread
	public NeoHealthOnyxMeasureActivity_ViewBinding(NeoHealthOnyxMeasureActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
	}

	@Override
	@CallSuper public void unbind() {
		NeoHealthOnyxMeasureActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
	}
}
