/*
 * ButterKnife binding for IntakeCard that assigns its three required TextViews by ID in the
 * constructor and nulls them in unbind.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class IntakeCard_ViewBinding implements Unbinder {
  private IntakeCard target;

  @UiThread
  public IntakeCard_ViewBinding(IntakeCard target, View source) {
    this.target = target;

    // Fails if the ID is missing or is not a TextView, naming the field in the error.
    target.mMainGoal = Utils.findRequiredViewAsType(source, R.id.main_goal, "field 'mMainGoal'", TextView.class);
    target.mMandatoryIntakeValue = Utils.findRequiredViewAsType(source, R.id.mandatory_intake_value, "field 'mMandatoryIntakeValue'", TextView.class);
    target.mMainGoalDescription = Utils.findRequiredViewAsType(source, R.id.main_goal_description, "field 'mMainGoalDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntakeCard target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainGoal = null;
    target.mMandatoryIntakeValue = null;
    target.mMainGoalDescription = null;
  }
}
