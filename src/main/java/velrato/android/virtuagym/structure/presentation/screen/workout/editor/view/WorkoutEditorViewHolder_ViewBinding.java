/*
 * Fills and clears the checkbox field of a WorkoutEditorViewHolder. The constructor looks the
 * checkbox up in the source view and throws if it is missing or of another type. unbind clears the
 * field again.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class WorkoutEditorViewHolder_ViewBinding implements Unbinder {
    private WorkoutEditorViewHolder target;

    @UiThread
    public WorkoutEditorViewHolder_ViewBinding(WorkoutEditorViewHolder target, View source) {
        this.target = target;

        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkoutEditorViewHolder target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBox = null;
    }
}
