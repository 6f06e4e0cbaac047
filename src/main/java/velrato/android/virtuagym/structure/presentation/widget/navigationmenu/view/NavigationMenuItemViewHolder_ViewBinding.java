/*
 * Assigns a NavigationMenuItemViewHolder's icon and label fields by looking up their ids in the
 * source view, and clears them again on unbind. findRequiredViewAsType throws if a view is missing
 * or has the wrong type, so a layout without either id fails at construction.
 */
package velrato.android.virtuagym.structure.presentation.widget.navigationmenu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class NavigationMenuItemViewHolder_ViewBinding implements Unbinder {
  private NavigationMenuItemViewHolder target;

  @UiThread
  public NavigationMenuItemViewHolder_ViewBinding(NavigationMenuItemViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.menu_entry_icon, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.menu_entry_label, "field 'mTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NavigationMenuItemViewHolder target = this.target;
    // unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which marks this binding as used
    // even while the clearing runs.
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
