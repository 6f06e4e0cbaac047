/*
 * Fills the holder's six view fields by id from the item view and sets them back to null in
 * unbind. unbind may run only once per binding.
 */
package velrato.android.virtuagym.ui.challenge.overview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ChallengeViewHolder_ViewBinding implements Unbinder {
  private ChallengeViewHolder target;

  @UiThread
  public ChallengeViewHolder_ViewBinding(ChallengeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // stated type, so a layout that lacks one of these views fails as soon as the holder is bound.
    target.challengeAvatar = Utils.findRequiredViewAsType(source, R.id.challenge_avatar, "field 'challengeAvatar'", ImageView.class);
    target.mChallengeTitle = Utils.findRequiredViewAsType(source, R.id.challenge_title, "field 'mChallengeTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.challenge_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTimeRemainingJoined = Utils.findRequiredViewAsType(source, R.id.time_remaining_joined, "field 'mTimeRemainingJoined'", TextView.class);
    target.mTimeRemainingUnJoined = Utils.findRequiredViewAsType(source, R.id.time_remaining_unjoined, "field 'mTimeRemainingUnJoined'", TextView.class);
    target.mJoinButton = Utils.findRequiredViewAsType(source, R.id.join_challenge, "field 'mJoinButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.challengeAvatar = null;
    target.mChallengeTitle = null;
    target.mProgressBar = null;
    target.mTimeRemainingJoined = null;
    target.mTimeRemainingUnJoined = null;
    target.mJoinButton = null;
  }
}
