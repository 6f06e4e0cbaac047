/*
 * Binds the activity's five view fields by resource id and wires the two floating-menu items to
 * onFabItemRepeatedClicked and onFabItemOnceClicked. The constructor stores the target and the two
 * clickable views, so that unbind can later null the fields and remove the listeners.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;

import velrato.android.virtuagym.pro.freezlab.R;

public class WorkoutDetailActivity_ViewBinding implements Unbinder {
  private WorkoutDetailActivity target;

  private View onceItemView;

  private View repeatedItemView;

  @UiThread
  public WorkoutDetailActivity_ViewBinding(final WorkoutDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent from the layout or has the wrong type. The
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    target.mActivityList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mActivityList'", RecyclerView.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.menu_item_workout_schedule_repeated, "method 'onFabItemRepeatedClicked'");
    repeatedItemView = view;
    // DebouncingOnClickListener guards against rapid double taps, so one burst of taps starts the
    // scheduling work once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabItemRepeatedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_workout_schedule_once, "method 'onFabItemOnceClicked'");
    onceItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabItemOnceClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutDetailActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mCoverImage = null;
    target.mActivityList = null;
    target.mFabMenu = null;

    // The two item views are kept only so their listeners can be removed here, which stops later
    // taps from reaching a released activity.
    repeatedItemView.setOnClickListener(null);
    repeatedItemView = null;
    onceItemView.setOnClickListener(null);
    onceItemView = null;
  }
}
