/*
 * Fills the fragment's two view fields from the inflated layout for ButterKnife.bind, and clears
 * them again on unbind. Both lookups are required, so the layout must hold views with these ids
 * and types.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.virtuagym.pro.freezlab.R;

public class ActivityPlayerPageFragment_ViewBinding implements Unbinder {
  private ActivityPlayerPageFragment target;

  @UiThread
  public ActivityPlayerPageFragment_ViewBinding(ActivityPlayerPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", ActivityVideoView.class);
    target.mMetadataView = Utils.findRequiredViewAsType(source, R.id.activity_metadata, "field 'mMetadataView'", ActivityMetadataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPlayerPageFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mMetadataView = null;
  }
}
