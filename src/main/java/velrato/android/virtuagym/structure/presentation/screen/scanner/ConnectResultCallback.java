/*
 * Error path of the connect request started by QrScanResultHandler. For an ApiException it reads
 * the JSON error body, takes its redirect_uri and passes it to showError together with the
 * response's status message.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.logging.CrashReporter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

final class ConnectResultCallback implements Action1<Throwable> {
    ConnectResultCallback(QrScanResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void call(Throwable throwable) {
        // Any other throwable is dropped without showing anything.
        if (!(throwable instanceof ApiException)) {
            return;
        }
        final JSONObject data;
        try {
            data = new JSONObject(((ApiException) throwable).response.body);
            final String redirectUri = data.getString("redirect_uri");
            final String errorMsg = ((ApiException) throwable).response.getStatusMessage();
            handler.showError(errorMsg, redirectUri);
        } catch (JSONException e) {
            CrashReporter.logException(e);
        }

    }
    final QrScanResultHandler handler;
}
