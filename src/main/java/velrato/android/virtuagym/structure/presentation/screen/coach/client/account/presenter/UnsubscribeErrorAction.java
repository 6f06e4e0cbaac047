/*
 * Handles a failed unsubscribe of a client: it hides the progress indicator first, then picks an
 * error card from the API response message. Throwables that are not ApiException only hide the
 * progress.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import velrato.android.common.structure.data.api.error.ApiException;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnsubscribeErrorAction extends Lambda implements Function1 {
    final ClientAccountPresenter presenter;

    @Override
    public final Object invoke(Object error) {
        Throwable it = (Throwable)error;
        Intrinsics.checkParameterIsNotNull(it, "it");
        ClientAccountPresenter.getView(this.presenter).hideProgress();
        if(it instanceof ApiException) {
            String statusMessage = ((ApiException)it).getResponseMessage();
            Intrinsics.checkExpressionValueIsNotNull(statusMessage, "it.statusMessage");
            // Case-sensitive match on "financial": a message such as "open financial balance"
            // shows the financial error, while "Financial" with a capital letter falls through to
            // the generic error.
            if(StringsKt.contains((CharSequence)statusMessage, (CharSequence)"financial", false)) {
                ClientAccountPresenter.getView(this.presenter).showFinancialError();
            } else {
                ClientAccountPresenter.getView(this.presenter).showGenericError();
            }
        }

        return Unit.INSTANCE;
    }

    public UnsubscribeErrorAction(ClientAccountPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
