/*
 * ButterKnife binding for EditUsernameDialog: the constructor finds the required username input in
 * the given view and assigns it to the dialog, and unbind sets that field back to null. Calling
 * unbind a second time throws IllegalStateException.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.userProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class EditUsernameDialog_ViewBinding implements Unbinder {
  private EditUsernameDialog target;

  @UiThread
  public EditUsernameDialog_ViewBinding(EditUsernameDialog target, View source) {
    this.target = target;

    // This is a required lookup, so a layout without input_username fails here rather than leaving
    // the field null.
    target.mInputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'mInputUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUsernameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputUsername = null;
  }
}
