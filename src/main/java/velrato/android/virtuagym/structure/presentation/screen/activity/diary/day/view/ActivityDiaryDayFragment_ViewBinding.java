/*
 * Binds the fragment's three view fields by looking each one up by id in the inflated layout,
 * requiring the view to exist with the field's type. unbind nulls the fields again and clears its
 * target, so it can run only once per binding.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayRecyclerView;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public class ActivityDiaryDayFragment_ViewBinding implements Unbinder {
  private ActivityDiaryDayFragment target;

  @UiThread
  public ActivityDiaryDayFragment_ViewBinding(ActivityDiaryDayFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, with the named field in the
    // message.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", BrandAwareSwipeRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ActivityDiaryDayRecyclerView.class);
    target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentView'", NoContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDiaryDayFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mList = null;
    target.mNoContentView = null;
  }
}
