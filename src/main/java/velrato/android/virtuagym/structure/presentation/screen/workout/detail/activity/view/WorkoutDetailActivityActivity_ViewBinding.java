/*
 * Connects the activity's three view fields to views found by id in a root view, and disconnects
 * them. The constructor uses findRequiredViewAsType, which fails when an id is missing or has the
 * wrong type. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class WorkoutDetailActivityActivity_ViewBinding
implements Unbinder {
    /**
     * A null target means the bindings are cleared; unbind checks it.
     */
    private WorkoutDetailActivityActivity target;

    @UiThread
    public WorkoutDetailActivityActivity_ViewBinding(WorkoutDetailActivityActivity workoutDetailActivityActivity, View view) {
        this.target = workoutDetailActivityActivity;
        workoutDetailActivityActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        workoutDetailActivityActivity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'mTabLayout'", BrandAwareTabLayout.class);
        workoutDetailActivityActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkoutDetailActivityActivity workoutDetailActivityActivity = this.target;
        if (workoutDetailActivityActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        workoutDetailActivityActivity.mToolbar = null;
        workoutDetailActivityActivity.mTabLayout = null;
        workoutDetailActivityActivity.mViewPager = null;
    }
}
