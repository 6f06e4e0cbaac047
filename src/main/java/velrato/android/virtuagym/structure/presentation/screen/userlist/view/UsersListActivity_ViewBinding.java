/*
 * Binds and unbinds the activity's four view fields by hand. The constructor finds the toolbar,
 * list, no-content and loader views in the source view, checks each against its expected class,
 * and assigns it to the target. unbind sets the same fields to null again. After unbind, the
 * activity's show and hide methods must not be called, because they dereference these fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public class UsersListActivity_ViewBinding implements Unbinder {
    private UsersListActivity target;

    @UiThread
    public UsersListActivity_ViewBinding(UsersListActivity target, View source) {
        // The target is kept so that unbind can later clear the fields of this same activity
        // instance.
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentView'", NoContentView.class);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", BrandAwareLoader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsersListActivity target = this.target;
        // A repeated unbind throws instead of silently doing nothing, because target was already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer references the activity once unbind
        // completes.
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mNoContentView = null;
        target.mLoader = null;
    }
}
