/*
 * Binds the description and summary text views of ChallengeInfoFragment from a source view by id,
 * and clears both fields again in unbind, which may be called only once.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ChallengeInfoFragment_ViewBinding implements Unbinder {
  private ChallengeInfoFragment target;

  @UiThread
  public ChallengeInfoFragment_ViewBinding(ChallengeInfoFragment target, View source) {
    this.target = target;

    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", TextView.class);
    target.mSummaryTextView = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummaryTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeInfoFragment target = this.target;
    // Guards against a repeated unbind: the first call sets target to null, so any later call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTextView = null;
    target.mSummaryTextView = null;
  }
}
