/*
 * Assigns the two StrengthSetView fields to their child views when ButterKnife.bind runs, and
 * clears them again on unbind.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.library.ui.resources.R;

public class StrengthSetView_ViewBinding implements Unbinder {
  private StrengthSetView target;

  @UiThread
  public StrengthSetView_ViewBinding(StrengthSetView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so a
    // layout missing either id fails here at construction.
    target.mSetValue = Utils.findRequiredViewAsType(source, R.id.set_amount, "field 'mSetValue'", UnitTextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.set_weight, "field 'mWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrengthSetView target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetValue = null;
    target.mWeight = null;
  }
}
