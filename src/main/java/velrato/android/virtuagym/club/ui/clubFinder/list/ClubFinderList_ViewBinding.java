/*
 * Binds the list fragment's coordinator layout, recycler view and app bar to its fields, and later
 * clears them. Each typed lookup throws with the quoted field description when a view is missing
 * or has the wrong type. unbind nulls the three fields and may run only once.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ClubFinderList_ViewBinding implements Unbinder {
  private ClubFinderList target;

  @UiThread
  public ClubFinderList_ViewBinding(ClubFinderList target, View source) {
    this.target = target;

    // The coordinator must be the custom list subclass, since its behaviour setup and animators
    // are used through this field.
    target.mClubFinderListCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.club_list_coordinator_layout, "field 'mClubFinderListCoordinatorLayout'", ClubFinderListCoordinatorLayout.class);
    target.mClubList = Utils.findRequiredViewAsType(source, R.id.club_finder_list, "field 'mClubList'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubFinderList target = this.target;
    // A second unbind on the same binding throws here, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClubFinderListCoordinatorLayout = null;
    target.mClubList = null;
    target.mAppBarLayout = null;
  }
}
