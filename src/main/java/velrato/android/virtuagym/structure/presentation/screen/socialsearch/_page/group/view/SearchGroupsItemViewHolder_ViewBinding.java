/*
 * Binds a SearchGroupsItemViewHolder's root, image and title views by id, and unbind sets them to
 * null and drops the target. The root id comes from the app's R class, while the image and title
 * ids come from com.facebook.R. Every lookup is required, so a missing id fails during
 * construction.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class SearchGroupsItemViewHolder_ViewBinding implements Unbinder {
  private SearchGroupsItemViewHolder target;

  @UiThread
  public SearchGroupsItemViewHolder_ViewBinding(SearchGroupsItemViewHolder target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupsItemViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImage = null;
    target.mTitle = null;
  }
}
