/*
 * Connects the list fragment's recycler view and no-content view to views found in a root view,
 * and later disconnects them. The constructor assigns both fragment fields. unbind nulls them
 * along with its own fragment reference, so a second unbind fails.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public class WorkoutListFragment_ViewBinding implements Unbinder {
  private WorkoutListFragment fragment;

  @UiThread
  public WorkoutListFragment_ViewBinding(WorkoutListFragment fragment, View source) {
    this.fragment = fragment;

    // Butter Knife's required lookup throws if R.id.list or R.id.no_content is missing from the
    // source view or has another type.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", NoContentView.class);
  }

  @Override
  @CallSuper public void unbind() {
    WorkoutListFragment fragment = this.fragment;
    // Unbinding twice throws, because the first call has already dropped the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
    fragment.mNoContent = null;
  }
}
