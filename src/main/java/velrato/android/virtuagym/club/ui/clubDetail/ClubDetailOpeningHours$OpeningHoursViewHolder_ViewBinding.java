/*
 * Binds the day label and hours TextViews of one opening-hours row to an OpeningHoursViewHolder,
 * and nulls them on unbind; a second unbind throws. The dollar sign follows the inner class's
 * binary name, which ButterKnife.bind uses to find this class. The holder's fields are
 * package-private so they can be set from here.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ClubDetailOpeningHours$OpeningHoursViewHolder_ViewBinding implements Unbinder {
  private ClubDetailOpeningHours.OpeningHoursViewHolder target;

  @UiThread
  public ClubDetailOpeningHours$OpeningHoursViewHolder_ViewBinding(ClubDetailOpeningHours.OpeningHoursViewHolder target, View source) {
    this.target = target;

    target.weekDay = Utils.findRequiredViewAsType(source, R.id.week_day, "field 'weekDay'", TextView.class);
    target.openingHours = Utils.findRequiredViewAsType(source, R.id.opening_hours, "field 'openingHours'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubDetailOpeningHours.OpeningHoursViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekDay = null;
    target.openingHours = null;
  }
}
