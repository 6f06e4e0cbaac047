/*
 * Connects a ZoneView row's fields to views in its inflated layout: a HeartRatePulseView, the
 * circle image, and text views for the title, the percentage range and the BPM range. Construction
 * looks each one up by id and fails if a view is missing or of another type, and unbind nulls the
 * same fields and drops the target.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view.HeartRatePulseView;

public class HeartRateZoneInfoView$ZoneView_ViewBinding implements Unbinder {
  private HeartRateZoneInfoView.ZoneView target;

  @UiThread
  public HeartRateZoneInfoView$ZoneView_ViewBinding(HeartRateZoneInfoView.ZoneView target, View source) {
    this.target = target;

    target.mPulse =
        Utils.findRequiredViewAsType(source, R.id.pulse, "field 'mPulse'", HeartRatePulseView.class);
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", ImageView.class);
    // The title lookup uses the id from com.facebook.R, so the row layout's title view must carry
    // that id.
    target.mTitle = Utils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'mTitle'", TextView.class);
    target.mRangePercentage = Utils.findRequiredViewAsType(source, R.id.range_percentage, "field 'mRangePercentage'", TextView.class);
    target.mRangeBPM = Utils.findRequiredViewAsType(source, R.id.range_bpm, "field 'mRangeBPM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateZoneInfoView.ZoneView target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPulse = null;
    target.mCircle = null;
    target.mTitle = null;
    target.mRangePercentage = null;
    target.mRangeBPM = null;
  }
}
