/*
 * ButterKnife binding for EditNameDialog: the constructor looks up both name inputs in the given
 * view and assigns them to the dialog, and unbind sets them back to null. Both lookups are
 * required, so a layout without either id fails when bound.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.userProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class EditNameDialog_ViewBinding implements Unbinder {
  private EditNameDialog target;

  @UiThread
  public EditNameDialog_ViewBinding(EditNameDialog target, View source) {
    this.target = target;

    target.mInputFirstName = Utils.findRequiredViewAsType(source, R.id.input_firstname, "field 'mInputFirstName'", EditText.class);
    target.mInputLastName = Utils.findRequiredViewAsType(source, R.id.input_lastname, "field 'mInputLastName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputFirstName = null;
    target.mInputLastName = null;
  }
}
