/*
 * Looks up the challenge_ranks spinner under the source view and stores it in the holder's
 * mSpinner; unbind clears that field and throws if it is called a second time.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ChallengeRankTypeViewHolder_ViewBinding implements Unbinder {
  private ChallengeRankTypeViewHolder target;

  @UiThread
  public ChallengeRankTypeViewHolder_ViewBinding(ChallengeRankTypeViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an AppCompatSpinner, so a layout mismatch
    // shows up as soon as the holder is created.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.challenge_ranks, "field 'mSpinner'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeRankTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
  }
}
