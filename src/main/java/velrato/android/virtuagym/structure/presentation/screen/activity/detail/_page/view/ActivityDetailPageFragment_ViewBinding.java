/*
 * Binds the two widget fields of ActivityDetailPageFragment to views found by ID under the given
 * root, and unbind clears them again. The constructor requires both views to exist with the
 * expected types. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail._page.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.virtuagym.pro.freezlab.R;

public class ActivityDetailPageFragment_ViewBinding implements Unbinder {
  private ActivityDetailPageFragment target;

  @UiThread
  public ActivityDetailPageFragment_ViewBinding(ActivityDetailPageFragment target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", ActivityVideoView.class);
    target.mMetadataView = Utils.findRequiredViewAsType(source, R.id.activity_metadata, "field 'mMetadataView'", ActivityMetadataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used, so any repeat call fails the
    // check above.
    this.target = null;

    target.mVideoView = null;
    target.mMetadataView = null;
  }
}
