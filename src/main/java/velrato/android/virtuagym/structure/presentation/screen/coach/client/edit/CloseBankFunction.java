/*
 * Callback of arity one that closes the bank edit screen: it casts its argument to Number,
 * discards the value, and calls finish on the presenter's view before returning Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CloseBankFunction extends Lambda implements Function1 {
    final CoachClientBankPresenter presenter;

    public CloseBankFunction(CoachClientBankPresenter coachClientBankPresenter) {
        super(1);
        this.presenter = coachClientBankPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        this.presenter.view.finish();
        return Unit.INSTANCE;
    }
}
