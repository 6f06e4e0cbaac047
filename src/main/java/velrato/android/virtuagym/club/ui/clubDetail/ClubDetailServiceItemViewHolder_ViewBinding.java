/*
 * Finds the icon ImageView and text TextView by id in the row view and assigns them to the service
 * item holder; unbind nulls them, and a second unbind throws. The ids come from the imported
 * com.facebook.R, the same R the holder uses, so the row layout must contain those ids.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class ClubDetailServiceItemViewHolder_ViewBinding implements Unbinder {
  private ClubDetailServiceItemViewHolder target;

  @UiThread
  public ClubDetailServiceItemViewHolder_ViewBinding(ClubDetailServiceItemViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubDetailServiceItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mText = null;
  }
}
