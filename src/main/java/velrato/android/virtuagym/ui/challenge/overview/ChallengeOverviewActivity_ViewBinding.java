/*
 * Assigns the activity's view fields from views found by id under the given root, routes FAB
 * clicks to onFabClicked, and undoes both in unbind. The constructor must run before any of these
 * fields are used. unbind may run only once, since it clears target and throws if target is
 * already null.
 */
package velrato.android.virtuagym.ui.challenge.overview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public class ChallengeOverviewActivity_ViewBinding implements Unbinder {
  private ChallengeOverviewActivity target;

  private View fabView;

  @UiThread
  public ChallengeOverviewActivity_ViewBinding(final ChallengeOverviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has the wrong
    // type, so a layout change fails at bind time instead of later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFabClicked'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", BrandAwareFab.class);
    // The FAB view is kept on its own so unbind can still remove its click listener after the
    // target's fields are nulled.
    fabView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // re-enabled on a later main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabClicked();
      }
    });
    target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentView'", NoContentView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", BrandAwareLoader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeOverviewActivity target = this.target;
    // A second unbind fails at once instead of nulling fields on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mFab = null;
    target.mNoContentView = null;
    target.mLoader = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
