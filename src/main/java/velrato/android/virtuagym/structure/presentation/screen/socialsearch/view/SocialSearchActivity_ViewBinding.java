/*
 * Binds the search screen's views to the activity's fields and wires the floating button to
 * onFabClicked, undoing both on unbind. The search bar id comes from the R class imported at the
 * top, while the other ids use the app's fully qualified R class. All of these views are required,
 * so a missing or mistyped view fails at bind time.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.R;

import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

public class SocialSearchActivity_ViewBinding implements Unbinder {
  private SocialSearchActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View fab;

  @UiThread
  public SocialSearchActivity_ViewBinding(final SocialSearchActivity target, View source) {
    this.target = target;

    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", SearchBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.freezlab.R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.freezlab.R.id.tablayout, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.freezlab.R.id.pager, "field 'mPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.freezlab.R.id.fab, "method 'onFabClicked'");
    fab = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick repeated taps do not call
    // onFabClicked several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialSearchActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBar = null;
    target.mToolbar = null;
    target.mTabs = null;
    target.mPager = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    fab.setOnClickListener(null);
    fab = null;
  }
}
