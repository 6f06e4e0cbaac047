/*
 * Binds the five annotated views of an ActivityStrengthDataView. The constructor finds each view
 * by id in the source tree and assigns it to the matching target field. unbind nulls those fields
 * again. The source must already hold every id, which is why the data view inflates its layout
 * before binding.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.UnitTextView;

public class ActivityStrengthDataView_ViewBinding implements Unbinder {
  private ActivityStrengthDataView target;

  @UiThread
  public ActivityStrengthDataView_ViewBinding(ActivityStrengthDataView target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent; the quoted text names the field in that
    // error.
    target.mMainSet = Utils.findRequiredView(source, R.id.main_stat_holder, "field 'mMainSet'");
    // The AsType variant also casts to the given class, so a layout view of the wrong type fails
    // here and not on first use.
    target.mMainSetTitle = Utils.findRequiredViewAsType(source, R.id.main_stat_title, "field 'mMainSetTitle'", TextView.class);
    target.mMainSetValue = Utils.findRequiredViewAsType(source, R.id.main_stat_value, "field 'mMainSetValue'", UnitTextView.class);
    target.mSetsContainer = Utils.findRequiredViewAsType(source, R.id.sets_container, "field 'mSetsContainer'", LinearLayout.class);
    target.mStrengthSets = Utils.findRequiredViewAsType(source, R.id.sets, "field 'mStrengthSets'", StrengthSetContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStrengthDataView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainSet = null;
    target.mMainSetTitle = null;
    target.mMainSetValue = null;
    target.mSetsContainer = null;
    target.mStrengthSets = null;
  }
}
