/*
 * Assigns the four views of a client row to the holder's fields by id and clears them again in
 * unbind; each lookup throws when its id is absent from the row view passed in.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class CoachClientViewHolder_ViewBinding implements Unbinder {
  private CoachClientViewHolder target;

  @UiThread
  public CoachClientViewHolder_ViewBinding(CoachClientViewHolder target, View source) {
    this.target = target;

    target.mProCircle = Utils.findRequiredViewAsType(source, R.id.pro_circle, "field 'mProCircle'", ImageView.class);
    target.mProBadge = Utils.findRequiredViewAsType(source, R.id.pro_badge, "field 'mProBadge'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.coach_client_name, "field 'mName'", TextView.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.member_picture, "field 'mPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachClientViewHolder target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so repeating the
    // call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProCircle = null;
    target.mProBadge = null;
    target.mName = null;
    target.mPicture = null;
  }
}
