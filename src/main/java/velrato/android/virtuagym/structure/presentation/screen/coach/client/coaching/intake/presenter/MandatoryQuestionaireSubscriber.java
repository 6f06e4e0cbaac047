/*
 * Receives the latest mandatory-intake record from IntakePresenter, stores it on the presenter and
 * shows it as a yes/no flag. No record leaves the view unchanged.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter;

import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import rx.functions.Action1;

final class MandatoryQuestionaireSubscriber implements Action1 {
   final IntakePresenter presenter;

   public void call(Object obj) {
      MedicalInfo medicalInfo = (MedicalInfo)obj;
      presenter.mandatoryQuestionaireItem = medicalInfo;
      if (medicalInfo != null) {
         IntakePresenter intakePresenter = presenter;
         String value = medicalInfo.value;
         // Only the exact text "1" counts as true. "0", "true" and " 1" all give false.
         intakePresenter.view.setMandatoryQuestionaire(value.equals("1"));
      }

   }

   MandatoryQuestionaireSubscriber(final IntakePresenter intakePresenter) {
      this.presenter = intakePresenter;
   }
}
