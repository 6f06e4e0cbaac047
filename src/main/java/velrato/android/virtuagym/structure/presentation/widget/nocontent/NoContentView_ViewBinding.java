/*
 * Binds NoContentView's three view fields and clears them again. The constructor looks up each id
 * under source, checks its type and stores it on target. unbind nulls those fields and forgets
 * target.
 */
package velrato.android.virtuagym.structure.presentation.widget.nocontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoContentView_ViewBinding implements Unbinder {
  private NoContentView target;

  @UiThread
  public NoContentView_ViewBinding(NoContentView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong class, and the
    // quoted field description goes into that error message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, com.facebook.R.id.text, "field 'mText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NoContentView target = this.target;
    // Only the first unbind succeeds. Target is nulled right after, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mImage = null;
    target.mText = null;
  }
}
