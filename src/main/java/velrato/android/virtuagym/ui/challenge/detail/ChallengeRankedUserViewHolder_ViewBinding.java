/*
 * Fills the four view fields of ChallengeRankedUserViewHolder from a row view and clears them in
 * unbind; the injected loader and navigator are left alone.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ChallengeRankedUserViewHolder_ViewBinding implements Unbinder {
  private ChallengeRankedUserViewHolder target;

  @UiThread
  public ChallengeRankedUserViewHolder_ViewBinding(ChallengeRankedUserViewHolder target,
      View source) {
    this.target = target;

    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", TextView.class);
    // The profile image id comes from com.facebook.R and not from the app's R class, so the row
    // layout must contain a view with that id.
    target.mProfileImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mProfileImage'", ImageView.class);
    target.mDif = Utils.findRequiredViewAsType(source, R.id.dif, "field 'mDif'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeRankedUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.mUsername = null;
    target.mRank = null;
    target.mProfileImage = null;
    target.mDif = null;
  }
}
