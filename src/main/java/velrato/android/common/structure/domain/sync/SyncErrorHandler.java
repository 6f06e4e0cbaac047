/*
 * Error callback for a sync Single that decides whether a failure reaches the subscriber given at
 * construction. Only an ApiException whose response is an auth error or has a 5xx status is passed
 * on as an error, after a readable message is saved under the "latest_api_error" preference. Any
 * other failure becomes a success of 0, so each call gives the subscriber exactly one outcome.
 */
package velrato.android.common.structure.domain.sync;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.request.ResponseBase;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.core.R;

import java.util.Locale;

public final class SyncErrorHandler implements rx.functions.Action1 {

    private rx.SingleSubscriber<? super Long> subscriber;

    @Override
    public final void call(Object error) {
        Throwable throwable = (Throwable) error;

        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            ResponseBase response = apiException.response;

            // The upper bound is exclusive: 503 counts as a server error and 600 does not, and a
            // 404 that is not an auth error falls through to emitZero.
            boolean isServerError = response.statusCode >= 500 && response.statusCode < 600;

            if (response.isAuthError() || isServerError) {
                String errorMessage = apiException.response.getStatusMessage();

                ResourceProvider resourceProvider = ComponentHolder.component.getPresenterFactory();
                String errorLabel = resourceProvider.getString(R.string.error);
                String errorTryAgain = resourceProvider.getString(R.string.try_again_later);

                // The stored text is the error label, a colon, the server's status message, then
                // the try-again text.
                String errorOccurred = String.format(Locale.ENGLISH, "%s: %s %s", errorLabel, errorMessage, errorTryAgain);

                BaseApplication.prefs.setString("latest_api_error", errorOccurred);
                subscriber.onError(apiException);
            } else {
                emitZero();
            }
        } else {
            emitZero();
        }
    }

    public SyncErrorHandler(rx.SingleSubscriber<? super Long> subscriber) {
        this.subscriber = subscriber;
    }

    private void emitZero() {
        subscriber.onSuccess(Long.valueOf(0));
    }
}
