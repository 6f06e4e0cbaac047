/*
 * Connects ActivityDiaryActivity to its layout views. The constructor finds each required view by
 * id, casts it into the activity's field and gives the action buttons click listeners that call
 * the activity's handler methods. unbind reverses these steps, clearing the activity's fields and
 * the stored views' listeners. The stored View fields exist so unbind can detach those listeners.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.common.structure.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

public class ActivityDiaryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    private ActivityDiaryActivity target;
    private View workoutFabView;
    private View qrFabView;
    private View heartRateFabView;
    private View activityFabView;

    @UiThread
    public ActivityDiaryActivity_ViewBinding(final ActivityDiaryActivity activityDiaryActivity, View view) {
        this.target = activityDiaryActivity;
        // findRequiredView throws when the id is missing from the layout, and the message string
        // names the field or method in that error.
        activityDiaryActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        activityDiaryActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mViewPager'", CalendarViewPager.class);
        activityDiaryActivity.mFabMenu = Utils.findRequiredViewAsType(view, R.id.fab_menu, "field 'mFabMenu'", BrandAwareFabMenu.class);
        // One lookup serves both the field and the click binding; castView then checks the view's
        // type.
        View findRequiredView = Utils.findRequiredView(view, R.id.menu_item_workout, "field 'mFabWorkout' and method 'onFabItemWorkoutClicked'");
        activityDiaryActivity.mFabWorkout = Utils.castView(findRequiredView, R.id.menu_item_workout, "field 'mFabWorkout'", FloatingActionButton.class);
        this.workoutFabView = findRequiredView;
        // DebouncingOnClickListener ignores a click that follows an accepted one too closely, so a
        // quick double tap runs the handler once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                activityDiaryActivity.onFabItemWorkoutClicked();
            }
        });
        View qrView = Utils.findRequiredView(view, R.id.menu_item_scan_qr, "field 'mFabQr' and method 'onFabItemQrClicked'");
        activityDiaryActivity.mFabQr = Utils.castView(qrView, R.id.menu_item_scan_qr, "field 'mFabQr'", FloatingActionButton.class);
        this.qrFabView = qrView;
        qrView.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                activityDiaryActivity.onFabItemQrClicked();
            }
        });
        View heartRateView = Utils.findRequiredView(view, R.id.menu_item_heart_rate, "field 'mFabHeartRate' and method 'onFabItemHeartRateClicked'");
        activityDiaryActivity.mFabHeartRate = Utils.castView(heartRateView, R.id.menu_item_heart_rate, "field 'mFabHeartRate'", FloatingActionButton.class);
        this.heartRateFabView = heartRateView;
        heartRateView.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                activityDiaryActivity.onFabItemHeartRateClicked();
            }
        });
        // The exercise button has no field in the activity, only a click handler, so unbind clears
        // just its listener.
        View activityView = Utils.findRequiredView(view, R.id.menu_item_exercise, "method 'onFabItemActivityClicked'");
        this.activityFabView = activityView;
        activityView.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                activityDiaryActivity.onFabItemActivityClicked();
            }
        });
    }

    @CallSuper
    public void unbind() {
        ActivityDiaryActivity activityDiaryActivity = this.target;
        if (activityDiaryActivity == null) {
            // A second unbind throws instead of clearing the bindings twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the guard above trips on any later call.
        this.target = null;
        activityDiaryActivity.mToolbar = null;
        activityDiaryActivity.mViewPager = null;
        activityDiaryActivity.mFabMenu = null;
        activityDiaryActivity.mFabWorkout = null;
        activityDiaryActivity.mFabQr = null;
        activityDiaryActivity.mFabHeartRate = null;
        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the activity.
        this.workoutFabView.setOnClickListener(null);
        this.workoutFabView = null;
        this.qrFabView.setOnClickListener(null);
        this.qrFabView = null;
        this.heartRateFabView.setOnClickListener(null);
        this.heartRateFabView = null;
        this.activityFabView.setOnClickListener(null);
        this.activityFabView = null;
    }
}
