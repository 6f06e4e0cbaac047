/*
 * Click handler for the manual-activation button: it reaches the presenter through the card and
 * has the presenter's view, which init sets to the card itself, show the activation warning
 * dialog.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class ActivateManuallyClickListener implements View.OnClickListener {
    final ActivateCoachClientCard card;

    @Override
    public final void onClick(View it) {
        ActivateClientPresenter.ActivateClientView activateClientView = this.card.getPresenter().view;
        // Throws if init returned before assigning the view, which happens for non-free accounts.
        if (activateClientView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        activateClientView.showActivationWarning();
    }

    ActivateManuallyClickListener(ActivateCoachClientCard card) {
        this.card = card;
    }
}
