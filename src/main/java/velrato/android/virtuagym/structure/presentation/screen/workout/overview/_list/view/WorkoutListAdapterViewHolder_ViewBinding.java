/*
 * Connects a row holder to its layout: the constructor looks up each required view by id and
 * stores it in the holder's fields, and unbind clears those fields again. Each lookup throws an
 * exception naming the field if the view is absent, and the typed lookups also check the view
 * class.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class WorkoutListAdapterViewHolder_ViewBinding implements Unbinder {
    private WorkoutListAdapterViewHolder target;

    @UiThread
    public WorkoutListAdapterViewHolder_ViewBinding(WorkoutListAdapterViewHolder target, View source) {
        this.target = target;
        target.mThumb = Utils.findRequiredViewAsType(source, R.id.workoutplan_img, "field 'mThumb'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.workoutplan_title, "field 'mTitle'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.workoutplan_duration, "field 'mDuration'", TextView.class);
        target.mEquipment = Utils.findRequiredViewAsType(source, R.id.workoutplan_equipment, "field 'mEquipment'", TextView.class);
        // The pro icon is kept as a plain View, so no type check applies to it.
        target.mProIcon = Utils.findRequiredView(source, R.id.workoutplan_pro, "field 'mProIcon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkoutListAdapterViewHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mThumb = null;
        target.mTitle = null;
        target.mDuration = null;
        target.mEquipment = null;
        target.mProIcon = null;
    }
}
