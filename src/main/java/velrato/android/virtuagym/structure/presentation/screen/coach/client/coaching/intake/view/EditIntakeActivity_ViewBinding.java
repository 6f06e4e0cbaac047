/*
 * ButterKnife binding for EditIntakeActivity: the constructor looks up four required views in the
 * source view by ID and assigns them to the activity's package-private fields. unbind nulls those
 * fields and may run only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class EditIntakeActivity_ViewBinding implements Unbinder {
  private EditIntakeActivity target;

  @UiThread
  public EditIntakeActivity_ViewBinding(EditIntakeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mMainGoalEditText = Utils.findRequiredViewAsType(source, R.id.edit_main_goal_description, "field 'mMainGoalEditText'", EditText.class);
    target.mMainGoalSpinner = Utils.findRequiredViewAsType(source, R.id.main_goal_spinner, "field 'mMainGoalSpinner'", Spinner.class);
    target.mMandatoryIntakeCheckBox = Utils.findRequiredViewAsType(source, R.id.mandatory_intake_checkbox, "field 'mMandatoryIntakeCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIntakeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMainGoalEditText = null;
    target.mMainGoalSpinner = null;
    target.mMandatoryIntakeCheckBox = null;
  }
}
