/*
 * On a successful unsubscribe, hides the progress indicator and closes the screen. The Boolean
 * result is unboxed but not otherwise used, so a null result would throw NullPointerException
 * before the view is touched.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnsubscribeSuccessAction extends Lambda implements Function1 {
    final ClientAccountPresenter presenter;

    @Override
    public final Object invoke(Object result) {
        boolean it = (Boolean)result;
        ClientAccountPresenter.getView(this.presenter).hideProgress();
        ClientAccountPresenter.getView(this.presenter).finishScreen();
        return Unit.INSTANCE;
    }

    public UnsubscribeSuccessAction(ClientAccountPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
