/*
 * Callback of arity one for the personal edit screen that, unlike the address and bank callbacks,
 * keeps the screen open and calls showSaved on the view; its numeric argument is cast and
 * discarded.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClosePersonalFunction extends Lambda implements Function1 {
    final CoachClientPersonalPresenter presenter;

    public ClosePersonalFunction(CoachClientPersonalPresenter coachClientPersonalPresenter) {
        super(1);
        this.presenter = coachClientPersonalPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        this.presenter.view.showSaved();
        return Unit.INSTANCE;
    }
}
