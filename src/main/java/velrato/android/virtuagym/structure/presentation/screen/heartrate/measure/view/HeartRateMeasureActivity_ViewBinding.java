/*
 * Fills the view fields of the heart-rate measuring activity from a source view and routes taps on
 * four views to the activity's handler methods. The constructor looks up each required view by id,
 * then casts it to the field's type where one is needed. It keeps the four clickable views in
 * private fields so that unbind can detach their listeners. unbind clears every field it set and
 * may be called only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView;

public class HeartRateMeasureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and treats an already null value as a
   * second, invalid call.
   */
  private HeartRateMeasureActivity target;

  /**
   * Kept separately from the activity's own fields so unbind can still reach the view to remove
   * its listener after those fields are nulled.
   */
  private View activityContainerView;

  private View startPauseButtonView;

  private View resumeButtonView;

  private View endButtonView;

  @UiThread
  public HeartRateMeasureActivity_ViewBinding(final HeartRateMeasureActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType fails with an exception when the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TextView.class);
    target.mCalories = Utils.findRequiredViewAsType(source, R.id.calories, "field 'mCalories'", TextView.class);
    target.mActivityThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mActivityThumbnail'", ImageView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'mActivityTitle'", TextView.class);
    target.mActivitySubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mActivitySubtitle'", TextView.class);
    // Untyped lookup, because this field and the next few are declared as plain View.
    target.mMeasuringInfoContiner = Utils.findRequiredView(source, R.id.measuring_info_container, "field 'mMeasuringInfoContiner'");
    view = Utils.findRequiredView(source, R.id.activity_container, "field 'mActivityContainer' and method 'onActivityClicked'");
    target.mActivityContainer = view;
    activityContainerView = view;
    // Taps are forwarded to the activity; the debouncing base class drops repeat clicks that
    // arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityClicked();
      }
    });
    target.mChevron = Utils.findRequiredView(source, R.id.chevron, "field 'mChevron'");
    target.mSingleButtonContainer = Utils.findRequiredView(source, R.id.button_single_button_container, "field 'mSingleButtonContainer'");
    target.mDoubleButtonContainer = Utils.findRequiredView(source, R.id.button_double_button_container, "field 'mDoubleButtonContainer'");
    // The view is looked up untyped first so the same reference can be cast for the field and also
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.button_start_pause, "field 'mStartPauseButton' and method 'onStartPauseClicked'");
    target.mStartPauseButton = Utils.castView(view, R.id.button_start_pause, "field 'mStartPauseButton'", BrandAwareRaisedButton.class);
    startPauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_resume, "field 'mResumeButton' and method 'onResumeClicked'");
    target.mResumeButton = Utils.castView(view, R.id.button_resume, "field 'mResumeButton'", BrandAwareRaisedButton.class);
    resumeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResumeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_end, "field 'mEndButton' and method 'onEndClicked'");
    target.mEndButton = Utils.castView(view, R.id.button_end, "field 'mEndButton'", BrandAwareRaisedButton.class);
    endButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndClicked();
      }
    });
    // Last required lookup; any missing id above stops construction with an exception before this
    // point.
    target.mHeartRateZoneInfoView = Utils.findRequiredViewAsType(source, R.id.heart_rate_info_container, "field 'mHeartRateZoneInfoView'", HeartRateZoneInfoView.class);
  }

  /**
   * Nulls the activity's fields and detaches listeners so the views no longer hold the activity. A
   * second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HeartRateMeasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPager = null;
    target.mIndicator = null;
    target.mTimer = null;
    target.mCalories = null;
    target.mActivityThumbnail = null;
    target.mActivityTitle = null;
    target.mActivitySubtitle = null;
    target.mMeasuringInfoContiner = null;
    target.mActivityContainer = null;
    target.mChevron = null;
    target.mSingleButtonContainer = null;
    target.mDoubleButtonContainer = null;
    target.mStartPauseButton = null;
    target.mResumeButton = null;
    target.mEndButton = null;
    target.mHeartRateZoneInfoView = null;

    // Each anonymous listener captures the activity, so clearing it breaks that reference from the
    // view tree.
    activityContainerView.setOnClickListener(null);
    activityContainerView = null;
    startPauseButtonView.setOnClickListener(null);
    startPauseButtonView = null;
    resumeButtonView.setOnClickListener(null);
    resumeButtonView = null;
    endButtonView.setOnClickListener(null);
    endButtonView = null;
  }
}
