/*
 * Connects ClubFinderSearch to its dialog views: the constructor fills mServiceList and mEditText
 * from the inflated layout, and unbind sets them back to null.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ClubFinderSearch_ViewBinding implements Unbinder {
    private ClubFinderSearch target;

    @UiThread
    public ClubFinderSearch_ViewBinding(ClubFinderSearch target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or holds a view of another type.
        target.mServiceList = Utils.findRequiredViewAsType(source, R.id.club_services_list, "field 'mServiceList'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'mEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubFinderSearch target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mServiceList = null;
        target.mEditText = null;
    }
}
