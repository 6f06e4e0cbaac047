/*
 * Wires the fragment's views by id: the constructor assigns the list and empty-state fields and
 * routes fab taps to onFabClicked, and unbind reverses exactly those steps. Each binding may be
 * unbound once, as a second unbind throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public class CoachClientListFragment_ViewBinding implements Unbinder {
  private CoachClientListFragment target;

  private View fabView;

  @UiThread
  public CoachClientListFragment_ViewBinding(final CoachClientListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.mList = Utils.findRequiredViewAsType(source, R.id.coach_client_list, "field 'mList'", RecyclerView.class);
    target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentView'", NoContentView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClicked'");
    fabView = view;
    // A debouncing listener, so rapid repeat taps on the fab do not each close the search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachClientListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mNoContentView = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
