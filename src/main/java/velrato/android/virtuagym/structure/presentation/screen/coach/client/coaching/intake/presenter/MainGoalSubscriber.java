/*
 * Receives the main goal record from IntakePresenter, stores it on the presenter and shows it as a
 * PlanGoal. No record clears the goal in the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter;

import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.medical.PlanGoal;

import rx.functions.Action1;

import java.util.Locale;

final class MainGoalSubscriber implements Action1 {
    final IntakePresenter presenter;

    public void call(Object obj) {
        MedicalInfo medicalInfo = (MedicalInfo)obj;
        presenter.mainGoalItem = medicalInfo;
        if (medicalInfo != null) {
            IntakePresenter intakePresenter = presenter;
            // Upper-casing with Locale.ROOT keeps the enum lookup independent of the device
            // language. Text that matches no PlanGoal constant makes valueOf throw
            // IllegalArgumentException.
            PlanGoal planGoal = PlanGoal.valueOf(medicalInfo.value.toUpperCase(Locale.ROOT));
            intakePresenter.view.setMainGoal(planGoal);
            return;
        }
        // An explicit null lets the view clear a previously shown goal.
        presenter.view.setMainGoal((PlanGoal) null);
    }

    MainGoalSubscriber(final IntakePresenter intakePresenter) {
        this.presenter = intakePresenter;
    }

}
