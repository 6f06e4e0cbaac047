/*
 * Acts on the result of the QR scanner screen. It reads the scanned text from the scannedId extra
 * and dispatches on the result code: it opens the planner or a workout, posts a connect code to
 * the API, follows a deep link, opens a measurement, or imports JSON content through
 * QrCodeJsonParser. The callback classes in this package report back through showError, navigator,
 * resourceProvider and dialogFactory. showError also closes the progress dialog opened for the
 * connect request.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.TitledMessageDialog;
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponse;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.api.qrcode.api.QrCodeApi;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.dialog.error.ErrorDialog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class QrScanResultHandler {
    public Context context;

    public QrCodeApi scanApi;

    public Navigator navigator;
    public DeepLinkHandler deepLinkHandler;
    public IntentHelper intentHelper;
    public QrCodeJsonParser qrCodeParser;
    public MeasurementParser measurementParser;
    public ResourceProvider resourceProvider;
    public DialogFactory dialogFactory;

    /**
     * Set only by the connect case so that showError can close it, and it keeps the last such
     * dialog across later scans.
     */
    TitledMessageDialog progressDialog;

    /**
     * Only request code 8 with non-null data is handled. resultCode picks the scan type, and any
     * value outside 0 to 5 does nothing.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == 8 ){
            switch (resultCode) {
                case 0:
                    // Open planner
                    long routine = data.getLongExtra("scannedId", 0);
                    // The id read above defaults to 0 when the extra is missing and is passed on
                    // unchanged.
                    navigator.openPlanner(routine, DateTime.now());
                    break;
                case 1:
                    // Open workout detail
                    long timestamp = data.getLongExtra("scannedId", 0);
                    navigator.openWorkoutDetail(timestamp, DateTime.now());
                    break;
                case 2:
                    // LF connect code
                    progressDialog = dialogFactory.createMessageDialog(R.string.info, R.string.lfconnect_processing);
                    progressDialog.show();

                    String scannedNumber = data.getStringExtra("scannedId");
                    velrato.android.common.AnalyticsTracker.trackEvent("qr_code");

                    final JSONObject bodyCode = new JSONObject();
                    try {
                        // If put fails, the exception is logged and an empty JSON body is still
                        // posted.
                        bodyCode.put("qr_text", scannedNumber);
                    } catch (JSONException e) {
                        CrashReporter.logException(e);
                    }

                    final Action1<TimestampedResponse> successCallback = new ConnectSuccessCallback(this);
                    final Action1<Throwable> errorCallback = new ConnectResultCallback(this);

                    // The request runs on the io scheduler, and both callbacks run on the Android
                    // main thread, where dialogs can be shown.
                    scanApi.postQrCode(bodyCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(successCallback, errorCallback);
                    break;
                case 3:
                    // Deeplinked URL
                    String scannedLink = data.getStringExtra("scannedId");
                    // The raw scanned string goes to Uri.parse, and DeepLinkHandler decides what
                    // to open.
                    Uri url = Uri.parse(scannedLink);
                    deepLinkHandler.handleDeepLink(url);
                    break;
                case 4:
                    String measurement = data.getStringExtra("scannedId");

                    final MeasurementResponse parsedResult = measurementParser.parseMeasurement(measurement);

                    // If the parser cannot read the measurement it returns null, and the scan is
                    // ignored without any message.
                    if (parsedResult != null) {
                        navigator.openNeoHealthOnyxMeasurement(parsedResult);
                    }
                    break;
                case 5:
                    String content = data.getStringExtra("scannedId");
                    // Every occurrence of the path prefix is removed literally, leaving the JSON
                    // text that QrCodeJsonParser parses.
                    String serializedObject = content.replace("/qrcontent/json/", "");
                    // No schedulers are set on this Single; the activity insert inside it is
                    // already wrapped by ioToMain in the parser.
                    qrCodeParser.parseQrCode(serializedObject).subscribe(new ScanSuccessCallback(this),
                            new ScanErrorCallback(this));
                    break;
            }
        }
    }

    void showError(String msg, String redirectUri) {
        // A null message falls back to the generic network error string.
        final String errorText = msg != null ? msg : resourceProvider.getString(R.string.signuplogin_error_network_message);
        // It is null when no connect request has been made yet.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        final ErrorDialog errorDialog = new ErrorDialog(context, errorText);
        errorDialog.setListener(new DialogActionCallback(this, redirectUri));
        errorDialog.show();
    }
}
