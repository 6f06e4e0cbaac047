/*
 * Finds the toolbar and the list in the given root by id and assigns them to the screen's fields,
 * failing if either is missing or of the wrong type. unbind nulls both fields and throws if called
 * a second time.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class ConnectionOverviewActivity_ViewBinding implements Unbinder {
    private ConnectionOverviewActivity target;

    @UiThread
    public ConnectionOverviewActivity_ViewBinding(ConnectionOverviewActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.connection_list, "field 'mList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectionOverviewActivity target = this.target;
        // The target is dropped on the first call, so a repeated unbind reaches this check instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mList = null;
    }
}
