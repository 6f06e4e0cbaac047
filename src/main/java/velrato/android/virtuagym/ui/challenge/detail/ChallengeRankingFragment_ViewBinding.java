/*
 * Binds ChallengeRankingFragment's list field to the RecyclerView with id list under the source
 * view, and nulls it in unbind.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ChallengeRankingFragment_ViewBinding implements Unbinder {
  private ChallengeRankingFragment target;

  @UiThread
  public ChallengeRankingFragment_ViewBinding(ChallengeRankingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws at the check above instead of
    // clearing the field again.
    this.target = null;

    target.mRecyclerView = null;
  }
}
