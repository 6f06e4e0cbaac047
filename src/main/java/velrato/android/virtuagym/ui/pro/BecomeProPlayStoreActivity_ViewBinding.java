/*
 * Binds the root view and wires the become-pro and no-thanks buttons to the activity's handlers.
 * It keeps the button views so unbind can detach their listeners.
 */
package velrato.android.virtuagym.ui.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class BecomeProPlayStoreActivity_ViewBinding implements Unbinder {
  private BecomeProPlayStoreActivity target;

  private View viewBecomePro;

  private View viewNoThanks;

  @UiThread
  public BecomeProPlayStoreActivity_ViewBinding(final BecomeProPlayStoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    // The description names the handler so a missing view fails with a message pointing at it.
    view = Utils.findRequiredView(source, R.id.become_pro, "method 'onBecomeProClicked'");
    viewBecomePro = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so rapid
    // repeated taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBecomeProClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_thanks, "method 'goBack'");
    viewNoThanks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeProPlayStoreActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mRoot = null;

    // Removing the listeners drops the references to the activity held by the anonymous handlers.
    viewBecomePro.setOnClickListener(null);
    viewBecomePro = null;
    viewNoThanks.setOnClickListener(null);
    viewNoThanks = null;
  }
}
