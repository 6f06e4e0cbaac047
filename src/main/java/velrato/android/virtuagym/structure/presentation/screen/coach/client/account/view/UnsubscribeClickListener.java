/*
 * Handles a tap on the unsubscribe button by asking for confirmation through the presenter's view,
 * which is the fragment once onViewCreated has registered it, so the click itself sends nothing.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ClientAccountPresenter;

import kotlin.jvm.internal.Intrinsics;

final class UnsubscribeClickListener implements View.OnClickListener {
    final CoachClientAccountFragment fragment;

    @Override
    public final void onClick(View view) {
        // Goes through presenter.view rather than the fragment directly; a tap before the view is
        // registered throws instead of opening the dialog.
        ClientAccountPresenter.ClientAccountView clientAccountView = this.fragment.getPresenter().view;
        if (clientAccountView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientAccountView.confirmUnsubscribe();
    }

    UnsubscribeClickListener(CoachClientAccountFragment fragment) {
        this.fragment = fragment;
    }
}
