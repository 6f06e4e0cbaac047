/*
 * Binds and unbinds ActivityCalendarActivity's toolbar and pager fields: the constructor looks
 * both views up by id in the given source view, and unbind sets them back to null.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

public class ActivityCalendarActivity_ViewBinding implements Unbinder {
    private ActivityCalendarActivity target;

    @UiThread
    public ActivityCalendarActivity_ViewBinding(ActivityCalendarActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", CalendarViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityCalendarActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mViewPager = null;
    }
}
