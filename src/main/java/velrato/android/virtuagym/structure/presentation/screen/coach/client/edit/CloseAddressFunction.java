/*
 * Callback object of arity one that closes the address edit screen: invoking it reads its numeric
 * argument, ignores the value, and calls finish on the presenter's view, then returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CloseAddressFunction extends Lambda implements Function1 {
    final CoachClientAddressPresenter presenter;

    public CloseAddressFunction(CoachClientAddressPresenter coachClientAddressPresenter) {
        super(1);
        this.presenter = coachClientAddressPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        // A non-Number argument would already have failed the cast above, so finish is reached
        // only for numeric input.
        this.presenter.view.finish();
        return Unit.INSTANCE;
    }
}
