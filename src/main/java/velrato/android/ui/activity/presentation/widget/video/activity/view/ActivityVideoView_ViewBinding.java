/*
 * Links ActivityVideoView's seven view fields to views found by id under a source view, and clears
 * them again. The constructor resolves each id with findRequiredView or findRequiredViewAsType,
 * which throw when the id is absent or the view has the wrong type. unbind nulls every field.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.ui.activity.R;

public class ActivityVideoView_ViewBinding implements Unbinder {
  private ActivityVideoView target;

  @UiThread
  public ActivityVideoView_ViewBinding(ActivityVideoView target, View source) {
    this.target = target;

    target.mVideoFrame = Utils.findRequiredView(source, R.id.videoframe, "field 'mVideoFrame'");
    target.mOverlay = Utils.findRequiredView(source, R.id.overlay, "field 'mOverlay'");
    target.mStill = Utils.findRequiredViewAsType(source, R.id.still, "field 'mStill'", ImageView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", android.widget.VideoView.class);
    target.mPlayPauseButton = Utils.findRequiredViewAsType(source, R.id.button_start_pause, "field 'mPlayPauseButton'", ImageView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", ProgressBar.class);
    target.mProOnly = Utils.findRequiredView(source, R.id.pro_only, "field 'mProOnly'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVideoView target = this.target;
    // The target is nulled first, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are dropped so the binding no longer holds the child views.
    target.mVideoFrame = null;
    target.mOverlay = null;
    target.mStill = null;
    target.mVideo = null;
    target.mPlayPauseButton = null;
    target.mLoader = null;
    target.mProOnly = null;
  }
}
