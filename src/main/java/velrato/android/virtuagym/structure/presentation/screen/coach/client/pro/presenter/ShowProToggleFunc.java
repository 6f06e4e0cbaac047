package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowProToggleFunc extends Lambda implements Function1 {
    final ClientProPresenter presenter;

    public ShowProToggleFunc(ClientProPresenter clientProPresenter) {
        super(1);
        this.presenter = clientProPresenter;
    }

    /**
     * The emitted Boolean is unboxed but unused, so a null value throws before the saving dialog
     * closes and the confirmation is shown.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ClientProPresenter.getView(this.presenter).hideSaving();
        ClientProPresenter.getView(this.presenter).showConfirmation();
        return Unit.INSTANCE;
    }
}
