/*
 * Binds ImageZoomActivity's three view fields. The constructor finds each view in source by id and
 * casts it to the field's type. Utils.findRequiredViewAsType fails when a view is missing or has
 * the wrong type. unbind nulls the same fields again.
 */
package velrato.android.virtuagym.structure.presentation.screen.imagezoom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ImageZoomActivity_ViewBinding implements Unbinder {
    private ImageZoomActivity target;

    @UiThread
    public ImageZoomActivity_ViewBinding(ImageZoomActivity target, View source) {
        this.target = target;

        target.mZoomImage = Utils.findRequiredViewAsType(source, R.id.zoom_image, "field 'mZoomImage'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageZoomActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.mZoomImage = null;
        target.mToolbar = null;
        target.mProgressBar = null;
    }
}
