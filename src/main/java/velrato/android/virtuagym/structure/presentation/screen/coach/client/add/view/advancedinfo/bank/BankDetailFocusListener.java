/*
 * Focus listener shared by the account holder, holder place and BIC/SWIFT fields: on focus gain it
 * runs the form's bankDetailFocusListener callback if one is set, and it ignores focus loss.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class BankDetailFocusListener implements android.view.View.OnFocusChangeListener {
    final CoachClientBankForm form;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Function0<Unit> bankDetailFocusListener = form.getBankDetailFocusListener();
            if (bankDetailFocusListener != null) {
                bankDetailFocusListener.invoke();
            }
        }
    }

    BankDetailFocusListener(CoachClientBankForm form) {
        this.form = form;
    }
}
