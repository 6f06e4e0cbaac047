/*
 * Success path of the connect request. A response that reports failure is still handled as an
 * error: its JSON body supplies the redirect_uri and its status message supplies the text for
 * QrScanResultHandler.showError.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

final class ConnectSuccessCallback implements Action1<TimestampedResponse> {

    ConnectSuccessCallback(QrScanResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void call(final TimestampedResponse response) {
        // When isSuccess() is true the method returns without any action.
        if (!response.isSuccess()) {
            try {
                final JSONObject data = new JSONObject(response.body);
                final String redirectUri = data.getString("redirect_uri");
                final String errorMsg = response.getStatusMessage();
                this.handler.showError(errorMsg, redirectUri);
            } catch (JSONException e) {
                CrashReporter.logException(e);
            }
        }
    }

    final QrScanResultHandler handler;
}
