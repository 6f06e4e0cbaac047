/*
 * Rx action that closes the navigator's activity as soon as the observed source emits, ignoring
 * the emitted value.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter;

import rx.functions.Action1;

public final class FinishActivityAction implements Action1 {
   final IntakePresenter presenter;

   public final void call(Object result) {
      presenter.navigator.activity.finish();
   }

   public FinishActivityAction(final IntakePresenter intakePresenter) {
      this.presenter = intakePresenter;
   }
}
