/*
 * Connects a CoachClientDetailActivity to its inflated layout: each required view is looked up in
 * source by ID, cast to its field's type and stored on the activity, and the client picture plus
 * four floating-menu items get click listeners that call the matching activity handlers. The five
 * clickable views are also kept here so unbind can detach their listeners. The constructor runs
 * once per binding; unbind then clears the activity's view fields and may be called only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.virtuagym.pro.freezlab.R;

public class CoachClientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how a repeated unbind is detected.
   */
  private CoachClientDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the four
   * floating-menu item fields below.
   */
  private View clientPictureView;

  private View fabProgressView;

  private View fabWorkoutView;

  private View fabExerciseView;

  private View fabChallengeView;

  @UiThread
  public CoachClientDetailActivity_ViewBinding(final CoachClientDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each quoted description ends up in the error Utils raises when the ID is missing or the view
    // has another type, so a layout change surfaces here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mClientInfo = Utils.findRequiredViewAsType(source, R.id.client_info, "field 'mClientInfo'", RelativeLayout.class);
    target.mClientInfoPlusTabsHolder = Utils.findRequiredViewAsType(source, R.id.progress_background, "field 'mClientInfoPlusTabsHolder'", RelativeLayout.class);
    // Clickable views are found and cast in two steps because the uncast view is kept and given a
    // listener as well.
    view = Utils.findRequiredView(source, R.id.client_picture, "field 'mClientPicture' and method 'onClientInfoClicked'");
    target.mClientPicture = Utils.castView(view, R.id.client_picture, "field 'mClientPicture'", ImageView.class);
    clientPictureView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after a handled one, so a double tap calls onClientInfoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClientInfoClicked();
      }
    });
    target.mProCircle = Utils.findRequiredViewAsType(source, R.id.pro_circle, "field 'mProCircle'", ImageView.class);
    target.mProBadge = Utils.findRequiredViewAsType(source, R.id.pro_badge, "field 'mProBadge'", ImageView.class);
    target.mCoachName = Utils.findRequiredViewAsType(source, R.id.coach_name, "field 'mCoachName'", TextView.class);
    target.mMainGoal = Utils.findRequiredViewAsType(source, R.id.coach_client_goal, "field 'mMainGoal'", TextView.class);
    target.mCoachAge = Utils.findRequiredViewAsType(source, R.id.coach_client_age, "field 'mCoachAge'", TextView.class);
    target.mGenderImage = Utils.findRequiredViewAsType(source, R.id.gender_image, "field 'mGenderImage'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTabPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mTabPager'", ViewPager.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFabMenu'", FloatingActionMenu.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", BrandAwareLoader.class);
    // The four floating-menu items follow the same pattern, each wired to its own handler on the
    // activity.
    view = Utils.findRequiredView(source, R.id.menu_item_progress, "field 'mFabProgress' and method 'onFabItemProgressClicked'");
    target.mFabProgress = Utils.castView(view, R.id.menu_item_progress, "field 'mFabProgress'", FloatingActionButton.class);
    fabProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabItemProgressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_workout, "field 'mFabWorkout' and method 'onFabItemWorkoutClicked'");
    target.mFabWorkout = Utils.castView(view, R.id.menu_item_workout, "field 'mFabWorkout'", FloatingActionButton.class);
    fabWorkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabItemWorkoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_exercise, "field 'mFabExercise' and method 'onFabItemExerciseClicked'");
    target.mFabExercise = Utils.castView(view, R.id.menu_item_exercise, "field 'mFabExercise'", FloatingActionButton.class);
    fabExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabItemExerciseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_challenge, "field 'mFabChallenge' and method 'onFabItemChallengeClicked'");
    target.mFabChallenge = Utils.castView(view, R.id.menu_item_challenge, "field 'mFabChallenge'", FloatingActionButton.class);
    fabChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabItemChallengeClicked();
      }
    });
  }

  /**
   * Clears everything the constructor set; a second call throws IllegalStateException because
   * target was nulled on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied locally because the field is cleared next, before the activity's fields are reset
    // through this copy.
    CoachClientDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the activity from holding the old view tree after unbinding.
    target.mToolbar = null;
    target.mClientInfo = null;
    target.mClientInfoPlusTabsHolder = null;
    target.mClientPicture = null;
    target.mProCircle = null;
    target.mProBadge = null;
    target.mCoachName = null;
    target.mMainGoal = null;
    target.mCoachAge = null;
    target.mGenderImage = null;
    target.mTabLayout = null;
    target.mTabPager = null;
    target.mFabMenu = null;
    target.mLoader = null;
    target.mFabProgress = null;
    target.mFabWorkout = null;
    target.mFabExercise = null;
    target.mFabChallenge = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // back to it.
    clientPictureView.setOnClickListener(null);
    clientPictureView = null;
    fabProgressView.setOnClickListener(null);
    fabProgressView = null;
    fabWorkoutView.setOnClickListener(null);
    fabWorkoutView = null;
    fabExerciseView.setOnClickListener(null);
    fabExerciseView = null;
    fabChallengeView.setOnClickListener(null);
    fabChallengeView = null;
  }
}
