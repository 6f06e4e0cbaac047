/*
 * Binds the personal-workouts fragment: the parent binding handles the shared list views, and this
 * class attaches a debounced click listener that calls onAddButtonClicked. unbind removes that
 * listener before the parent clears its own bindings.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.R;

public class WorkoutListFragmentMine_ViewBinding extends WorkoutListFragment_ViewBinding {
    private WorkoutListFragmentMine target;
    private View view2131296398;

    @UiThread
    public WorkoutListFragmentMine_ViewBinding(final WorkoutListFragmentMine target, View source) {
        super(target, source);
        this.target = target;
        // The required lookup throws if the layout lacks this view.
        View view = Utils.findRequiredView(source, R.id.button, "method 'onAddButtonClicked'");
        this.view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Checked first so that a repeated unbind fails before touching the listener.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.view2131296398.setOnClickListener(null);
        this.view2131296398 = null;
        super.unbind();
    }
}
