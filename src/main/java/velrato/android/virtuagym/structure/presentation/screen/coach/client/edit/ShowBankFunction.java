/*
 * Callback of arity one that loads a client profile into the bank form: it rejects null, stores
 * the profile on the presenter, then copies account number, BIC code, account holder and holder
 * place into the form, skipping null fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowBankFunction extends Lambda implements Function1 {
    final CoachClientBankPresenter presenter;

    public ShowBankFunction(CoachClientBankPresenter coachClientBankPresenter) {
        super(1);
        this.presenter = coachClientBankPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        UserProfile userProfile = (UserProfile) obj;
        // Fails before coachClient is overwritten, so the presenter keeps its previous profile on
        // null input.
        Intrinsics.checkParameterIsNotNull(userProfile, "it");
        this.presenter.coachClient = userProfile;
        CoachClientBankForm bankForm = this.presenter.view.getBankForm();
        String str = userProfile.accountNumber;
        // A null field leaves the form's current value in place rather than clearing it.
        if (str != null) {
            bankForm.setAccountNumber(str);
        }
        str = userProfile.bicCode;
        if (str != null) {
            bankForm.setBicCode(str);
        }
        str = userProfile.accountHolder;
        if (str != null) {
            bankForm.setAccountHolder(str);
        }
        str = userProfile.accountPlace;
        if (str != null) {
            // The profile's accountPlace field fills the form's holder place setting.
            bankForm.setHolderPlace(str);
        }
        return Unit.INSTANCE;
    }
}
