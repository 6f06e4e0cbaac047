/*
 * Receives the main-goal extra-info record from IntakePresenter's query, stores it on the
 * presenter and shows its text in the intake view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter;

import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import rx.functions.Action1;

final class GoalDescriptionSubscriber implements Action1 {
   final IntakePresenter presenter;

   public void call(Object obj) {
      MedicalInfo medicalInfo = (MedicalInfo)obj;
      // Stored even when null, so the presenter always holds the latest result. On null the view
      // keeps whatever description it already showed.
      presenter.mainGoalDescriptionItem = medicalInfo;
      if (medicalInfo != null) {
         IntakePresenter intakePresenter = presenter;
         String value = medicalInfo.value;
         intakePresenter.view.setMainGoalDescription(value);
      }

   }

   GoalDescriptionSubscriber(final IntakePresenter intakePresenter) {
      this.presenter = intakePresenter;
   }
}
