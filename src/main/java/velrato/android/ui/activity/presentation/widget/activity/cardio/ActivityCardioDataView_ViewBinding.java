/*
 * Connects ActivityCardioDataView fields and click handlers to views in its layout. The
 * constructor looks up each required id in source and casts the result to the field's type. The
 * four stat holders and the heart also get a click listener that calls the matching handler. Those
 * five views are kept in fields only so that unbind can remove their listeners, and unbind also
 * nulls every bound field on the target.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.library.base.resources.R;

public class ActivityCardioDataView_ViewBinding implements Unbinder {
  private ActivityCardioDataView target;

  /**
   * Kept so that unbind can remove the click listeners. The other bound views have no listener to
   * remove.
   */
  private View mMainStatHolderView;
  private View mDistanceHolderView;
  private View mKcalHolderView;
  private View mSpeedHolderView;
  private View mHeartView;

  @UiThread
  public ActivityCardioDataView_ViewBinding(ActivityCardioDataView target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a failed lookup reports
    // which binding the missing id belongs to.
    view = Utils.findRequiredView(source, R.id.main_stat_holder, "field 'mMainStatHolder' and method 'onDurationClicked'");
    // castView checks the found view against LinearLayout before assigning it, so a different view
    // type under this id fails here rather than later.
    target.mMainStatHolder = Utils.castView(view, R.id.main_stat_holder, "field 'mMainStatHolder'", LinearLayout.class);
    mMainStatHolderView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap does not open two edit dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDurationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.distance_holder, "field 'mDistanceHolder' and method 'onDistanceHolderClicked'");
    target.mDistanceHolder = Utils.castView(view, R.id.distance_holder, "field 'mDistanceHolder'", LinearLayout.class);
    mDistanceHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistanceHolderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.kcal_holder, "field 'mKcalHolder' and method 'onKcalHolderClicked'");
    target.mKcalHolder = Utils.castView(view, R.id.kcal_holder, "field 'mKcalHolder'", LinearLayout.class);
    mKcalHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKcalHolderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_holder, "field 'mSpeedHolder' and method 'onSpeedHolderClicked'");
    target.mSpeedHolder = Utils.castView(view, R.id.speed_holder, "field 'mSpeedHolder'", LinearLayout.class);
    mSpeedHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedHolderClicked();
      }
    });
    // The value and label text views have no click handler, so they are only looked up and cast.
    target.mMainStatValue = Utils.findRequiredViewAsType(source, R.id.main_stat_value, "field 'mMainStatValue'", TextView.class);
    target.mCardioKcalValue = Utils.findRequiredViewAsType(source, R.id.cardio_kcal_value, "field 'mCardioKcalValue'", TextView.class);
    target.mCardioDistanceValue = Utils.findRequiredViewAsType(source, R.id.cardio_distance_value, "field 'mCardioDistanceValue'", TextView.class);
    target.mCardioSpeedValue = Utils.findRequiredViewAsType(source, R.id.cardio_speed_value, "field 'mCardioSpeedValue'", TextView.class);
    target.mCardioDistanceLabel = Utils.findRequiredViewAsType(source, R.id.cardio_distance_label, "field 'mCardioDistanceLabel'", TextView.class);
    target.mCardioSpeedLabel = Utils.findRequiredViewAsType(source, R.id.cardio_speed_label, "field 'mCardioSpeedLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heart, "field 'mHeart' and method 'onHeartClicked'");
    target.mHeart = Utils.castView(view, R.id.heart, "field 'mHeart'", ImageView.class);
    mHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeartClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCardioDataView target = this.target;
    // A second call throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainStatHolder = null;
    target.mDistanceHolder = null;
    target.mKcalHolder = null;
    target.mSpeedHolder = null;
    target.mMainStatValue = null;
    target.mCardioKcalValue = null;
    target.mCardioDistanceValue = null;
    target.mCardioSpeedValue = null;
    target.mCardioDistanceLabel = null;
    target.mCardioSpeedLabel = null;
    target.mHeart = null;

    // Each listener captures target, so removing it stops the views from keeping the data view
    // reachable after unbind.
    mMainStatHolderView.setOnClickListener(null);
    mMainStatHolderView = null;
    mDistanceHolderView.setOnClickListener(null);
    mDistanceHolderView = null;
    mKcalHolderView.setOnClickListener(null);
    mKcalHolderView = null;
    mSpeedHolderView.setOnClickListener(null);
    mSpeedHolderView = null;
    mHeartView.setOnClickListener(null);
    mHeartView = null;
  }
}
