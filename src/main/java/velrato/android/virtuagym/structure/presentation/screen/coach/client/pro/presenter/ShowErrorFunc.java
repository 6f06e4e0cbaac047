package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Requires a non-null throwable but does not use its content; closes the saving dialog and shows
 * the save error.
 */
public final class ShowErrorFunc extends Lambda implements Function1 {
    final ClientProPresenter presenter;

    public ShowErrorFunc(ClientProPresenter clientProPresenter) {
        super(1);
        this.presenter = clientProPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(it, "it");
        ClientProPresenter.getView(this.presenter).hideSaving();
        ClientProPresenter.getView(this.presenter).showSaveError();
        return Unit.INSTANCE;
    }
}
