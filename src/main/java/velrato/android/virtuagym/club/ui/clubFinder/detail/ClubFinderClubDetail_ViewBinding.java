/*
 * Binds the detail screen's five views onto the target's fields and later clears them. The
 * constructor looks up each view by resource id through ButterKnife's required-view helper, which
 * throws with the quoted field description when a view is missing or has the wrong type. unbind
 * releases the target and nulls the same five fields.
 */
package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ClubFinderClubDetail_ViewBinding implements Unbinder {
  private ClubFinderClubDetail target;

  @UiThread
  public ClubFinderClubDetail_ViewBinding(ClubFinderClubDetail target, View source) {
    this.target = target;

    // The typed lookup requires the custom detail coordinator subclass here, not a plain
    // CoordinatorLayout.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.club_detail_coordinator_layout, "field 'mCoordinatorLayout'", ClubFinderClubDetailCoordinatorLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    target.mClubDetailList = Utils.findRequiredViewAsType(source, R.id.club_services_grid, "field 'mClubDetailList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubFinderClubDetail target = this.target;
    // Clearing the stored target before the fields makes any second call throw, so unbind can
    // succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mCoverImage = null;
    target.mClubDetailList = null;
  }
}
