/*
 * Wires BodyCompositionListViewHolder to its layout. The constructor looks up the circle,
 * description, value and root views by id, failing if one is missing or of the wrong type, and
 * puts a click listener on the root that calls onItemClicked. unbind reverses this and works only
 * once.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class BodyCompositionListViewHolder_ViewBinding implements Unbinder {
  private BodyCompositionListViewHolder target;

  private View rootView;

  @UiThread
  public BodyCompositionListViewHolder_ViewBinding(final BodyCompositionListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", ImageView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    // The root is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClicked'");
    rootView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one, so a quick double tap
    // calls onItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyCompositionListViewHolder target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircle = null;
    target.mDescription = null;
    target.mValue = null;

    // Removing the listener drops its reference to the old target.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
