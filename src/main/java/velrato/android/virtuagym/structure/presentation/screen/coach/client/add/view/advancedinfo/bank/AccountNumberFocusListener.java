/*
 * Handles focus changes on the account number field of CoachClientBankForm. Gaining focus runs the
 * form's optional bankDetailFocusListener callback. Losing focus reads the entered text through
 * the presenter's view and queries the presenter's IbanValidator with it. The single result is
 * then handed to a BankDetailStateAction built for that presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank;

import android.view.View;

import velrato.android.common.structure.domain.iban.IbanValidator;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.bank.BankDetailPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class AccountNumberFocusListener implements android.view.View.OnFocusChangeListener {
    final CoachClientBankForm form;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Function0<Unit> bankDetailFocusListener = form.getBankDetailFocusListener();
            if (bankDetailFocusListener != null) {
                bankDetailFocusListener.invoke();
            }
        } else {
            BankDetailPresenter bankDetailPresenter = form.getPresenter();
            // The collection is cleared before each new request and the new subscription is added
            // back at the end, so it holds only the validation started by the latest blur.
            bankDetailPresenter.subscriptions.clear();
            IbanValidator ibanValidationInteractor = bankDetailPresenter.ibanValidator;
            BankDetailPresenter.BankDetailView bankDetailView = bankDetailPresenter.view;
            String accountNumber = bankDetailView.getAccountNumber();
            // toSingle expects the query to emit exactly one result; RxJava reports an error when
            // it emits none or several.
            rx.Single<IbanValidator.IbanResult> responseObservable = ibanValidationInteractor.query
                .toObservable(new IbanValidator.IbanRequest(accountNumber)).toSingle();
            Function1<IbanValidator.IbanResult, Unit> onNext = new BankDetailPresenter.BankDetailStateAction(bankDetailPresenter);
            rx.Subscription subscription =
                RxExtensionsKt
                    .subscribeWithFunction(RxExtensionsKt.ioToMain(responseObservable), onNext);

            bankDetailPresenter.subscriptions.add(subscription);
        }
    }

    AccountNumberFocusListener(CoachClientBankForm form) {
        this.form = form;
    }
}
