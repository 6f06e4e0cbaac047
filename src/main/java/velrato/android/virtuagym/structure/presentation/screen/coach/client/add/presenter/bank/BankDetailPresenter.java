/*
 * Reacts to IBAN lookup results for the bank-detail form. BankDetailStateAction is a one-argument
 * Kotlin function taking an IbanValidator.IbanResult. When the lookup succeeds, it shows or hides
 * the bic state by validity and writes the returned bic into the view. Unsuccessful results leave
 * the view untouched. The view must be assigned before any result arrives, because getView throws
 * when it is unset.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.bank;

import velrato.android.common.structure.domain.iban.IbanValidator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

public final class BankDetailPresenter {

    /**
     * Cleared by the advanced-info fragment in onPause, which drops any pending work tied to this
     * presenter.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public IbanValidator ibanValidator;
    public BankDetailView view;

    public final BankDetailView getView() {
        BankDetailView view1 = this.view;

        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return view1;
    }

    public static final class BankDetailStateAction extends Lambda implements Function1 {
        final BankDetailPresenter presenter;

        public BankDetailStateAction(BankDetailPresenter presenter) {
            // Arity 1 matches Function1, so Kotlin callers can invoke this as a one-argument
            // lambda.
            super(1);

            this.presenter = presenter;
        }

        @Override
        public final Object invoke(Object o) {
            IbanValidator.IbanResult it = (IbanValidator.IbanResult) o;
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Validity decides whether the account number shows the invalid error (hideBicCode
            // clears it). The bic text is written for any successful lookup, valid or not.
            if (it.success) {
                if (it.valid) {
                    presenter.getView().hideBicCode();
                } else {
                    presenter.getView().showBicCode();
                }

                BankDetailView view1 = presenter.getView();
                String bic = it.bic;
                view1.setBicCode(bic);
            }
            return Unit.INSTANCE;
        }
    }

    public interface BankDetailView {
        void showBicCode();

        void hideBicCode();

        void setBicCode(String bic);

        String getAccountHolder();

        String getHolderPlace();

        String getAccountNumber();

        String getBicCode();
    }
}
