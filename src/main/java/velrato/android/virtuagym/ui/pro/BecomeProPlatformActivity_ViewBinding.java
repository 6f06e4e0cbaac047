/*
 * Finds the toolbar and web view in a source view, stores them in the activity's fields, and
 * clears them again on unbind.
 */
package velrato.android.virtuagym.ui.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class BecomeProPlatformActivity_ViewBinding implements Unbinder {
  private BecomeProPlatformActivity target;

  @UiThread
  public BecomeProPlatformActivity_ViewBinding(BecomeProPlatformActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, naming the field
    // in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.browser, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeProPlatformActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
