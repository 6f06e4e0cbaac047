/*
 * Attaches one instruction row's number and text views to its view holder, and detaches them on
 * unbind so the holder no longer refers to the row's views.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.res.generated.R;

public class ActivityInstructionsDialog$WorkoutInstructionViewHolder_ViewBinding implements Unbinder {
    private ActivityInstructionsDialog.WorkoutInstructionViewHolder target;

    @UiThread
    public ActivityInstructionsDialog$WorkoutInstructionViewHolder_ViewBinding(ActivityInstructionsDialog.WorkoutInstructionViewHolder workoutInstructionViewHolder, View view) {
        this.target = workoutInstructionViewHolder;
        // Both views must exist in the row layout as TextViews; otherwise findRequiredViewAsType
        // throws and the row cannot be built.
        workoutInstructionViewHolder.index = Utils.findRequiredViewAsType(view, R.id.index, "field 'index'", TextView.class);
        workoutInstructionViewHolder.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityInstructionsDialog.WorkoutInstructionViewHolder workoutInstructionViewHolder = this.target;
        // A null target means unbind already ran; target is nulled before the fields so a repeat
        // call fails at once instead of clearing twice.
        if (workoutInstructionViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        workoutInstructionViewHolder.index = null;
        workoutInstructionViewHolder.text = null;
    }
}
