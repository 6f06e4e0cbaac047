/*
 * Fills the metadata view's two panel fields by id from a source view, and clears them again on
 * unbind.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;

public class ActivityMetadataView_ViewBinding implements Unbinder {
  private ActivityMetadataView target;

  @UiThread
  public ActivityMetadataView_ViewBinding(ActivityMetadataView target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, and names the field in its message.
    target.mCardioDataView = Utils.findRequiredViewAsType(source, R.id.cardio_metadata, "field 'mCardioDataView'", ActivityCardioDataView.class);
    target.mStrengthDataView = Utils.findRequiredViewAsType(source, R.id.strength_metadata, "field 'mStrengthDataView'", ActivityStrengthDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMetadataView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardioDataView = null;
    target.mStrengthDataView = null;
  }
}
