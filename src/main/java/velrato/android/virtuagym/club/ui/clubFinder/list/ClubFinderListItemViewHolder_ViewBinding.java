/*
 * Binds the six views of a club row onto a view holder and later clears them. Five lookups are
 * typed and throw on a missing or mismatched view, and the opening hours container is looked up as
 * a plain View. unbind nulls the same six fields and may succeed only once.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ClubFinderListItemViewHolder_ViewBinding implements Unbinder {
  private ClubFinderListItemViewHolder target;

  @UiThread
  public ClubFinderListItemViewHolder_ViewBinding(ClubFinderListItemViewHolder target,
      View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.club_icon, "field 'iconView'", ImageView.class);
    target.clubIconBackground = Utils.findRequiredViewAsType(source, R.id.club_icon_background, "field 'clubIconBackground'", RelativeLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.club_name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.club_address, "field 'addressView'", TextView.class);
    target.openingHoursView = Utils.findRequiredViewAsType(source, R.id.club_opening_hours, "field 'openingHoursView'", TextView.class);
    // The untyped lookup still throws if the id is absent, but it applies no type check, so any
    // view class is accepted.
    target.openingHoursContainer = Utils.findRequiredView(source, R.id.club_opening_hours_container, "field 'openingHoursContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubFinderListItemViewHolder target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.clubIconBackground = null;
    target.nameView = null;
    target.addressView = null;
    target.openingHoursView = null;
    target.openingHoursContainer = null;
  }
}
