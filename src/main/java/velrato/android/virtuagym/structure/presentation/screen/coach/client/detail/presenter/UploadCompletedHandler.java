/*
 * Runs when the picture save emits. It calls observeSelectedClient so the view is filled again
 * from the stored client, including its new image path.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UploadCompletedHandler extends Lambda implements Function1 {
    final ClientDetailPresenter presenter;

    @Override
    public final Object invoke(Object saved) {
        ((Boolean) saved).booleanValue();
        presenter.observeSelectedClient();
        return Unit.INSTANCE;
    }

    UploadCompletedHandler(ClientDetailPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
