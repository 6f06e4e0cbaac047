/*
 * Binds the activity's toolbar and list by id and clears them again on unbind. Each lookup
 * requires the view to be present with the expected type.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.library.ui.activity.R;

public class FilterEquipmentActivity_ViewBinding implements Unbinder {
    private FilterEquipmentActivity target;

    @UiThread
    public FilterEquipmentActivity_ViewBinding(FilterEquipmentActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout, so a layout without
        // these ids fails when the views are bound.
        target.mToolbar = (BrandAwareToolbar)Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mList = (RecyclerView)Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterEquipmentActivity target = this.target;
        if (target == null) {
            // Unbinding twice is an error, because the first call has already cleared the target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity's view fields are nulled so nothing holds the views after unbinding.
            this.target = null;
            target.mToolbar = null;
            target.mList = null;
        }
    }
}
