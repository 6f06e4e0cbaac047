/*
 * A one-argument Kotlin function that takes an Integer, sets it as the home view's notification
 * badge, and returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressHandler
    extends Lambda
    implements Function1
{
    @Override
    public final Object invoke(Object p1)
    {
        // Any argument that is not an Integer throws ClassCastException here.
        Integer it = (Integer) p1;
        WifiConnectionPresenter.getView(presenter).setNotificationBadge(it);
        return Unit.INSTANCE;
    }

    public ProgressHandler(WifiConnectionPresenter presenter)
    {
        // Declares an arity of one to the Kotlin Lambda base.
        super(1);
        this.presenter = presenter;
    }

    private final WifiConnectionPresenter presenter;
}
