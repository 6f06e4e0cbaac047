/*
 * Fills the six view fields of the club detail layout from a source view by id, and unbind sets
 * them back to null. Each lookup uses a required-view helper that fails when the id is absent, and
 * the typed lookups also check the view's class.
 */
package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ClubFinderClubDetailCoordinatorLayout_ViewBinding implements Unbinder {
  private ClubFinderClubDetailCoordinatorLayout target;

  @UiThread
  public ClubFinderClubDetailCoordinatorLayout_ViewBinding(
      ClubFinderClubDetailCoordinatorLayout target, View source) {
    this.target = target;

    // The target fields are package-private, which lets this binding assign them directly; the
    // layout's animators then read them.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoverImage = Utils.findRequiredView(source, R.id.cover_image, "field 'mCoverImage'");
    target.mCoverImageOverlay = Utils.findRequiredView(source, R.id.cover_image_overlay, "field 'mCoverImageOverlay'");
    target.mCoverImageShadow = Utils.findRequiredView(source, R.id.cover_image_shadow, "field 'mCoverImageShadow'");
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubFinderClubDetailCoordinatorLayout target = this.target;
    // A null target means unbind already ran. Nulling it before clearing the fields makes any
    // later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCoverImage = null;
    target.mCoverImageOverlay = null;
    target.mCoverImageShadow = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
  }
}
