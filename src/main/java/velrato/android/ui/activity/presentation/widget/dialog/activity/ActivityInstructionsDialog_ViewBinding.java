/*
 * Connects the instructions dialog's header text and instruction list to views in its layout and
 * releases them on unbind; the note dialog's binding extends this class and runs this constructor
 * first.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.res.generated.R;

public class ActivityInstructionsDialog_ViewBinding implements Unbinder {
    private ActivityInstructionsDialog target;

    @UiThread
    public ActivityInstructionsDialog_ViewBinding(ActivityInstructionsDialog activityInstructionsDialog, View view) {
        this.target = activityInstructionsDialog;
        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // contain both.
        activityInstructionsDialog.mHeader = Utils.findRequiredViewAsType(view, R.id.header, "field 'mHeader'", TextView.class);
        activityInstructionsDialog.mInstructionsList = Utils.findRequiredViewAsType(view, R.id.instructions_list, "field 'mInstructionsList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before the fields makes any repeat unbind throw instead of running again.
        ActivityInstructionsDialog activityInstructionsDialog = this.target;
        if (activityInstructionsDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activityInstructionsDialog.mHeader = null;
        activityInstructionsDialog.mInstructionsList = null;
    }
}
