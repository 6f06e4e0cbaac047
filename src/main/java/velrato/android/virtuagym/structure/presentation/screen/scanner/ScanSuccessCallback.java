/*
 * Chooses the screen to show after a QR JSON import from the counts in QrJsonScanResult. It checks
 * activities first, then body metrics, and otherwise falls back to the unable-to-process message.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrJsonScanResult;

import rx.functions.Action1;

final class ScanSuccessCallback implements Action1<QrJsonScanResult> {

    ScanSuccessCallback(QrScanResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void call(QrJsonScanResult it) {
        if (it.amountInsertedActivities > 0) {
            this.handler.navigator.openDiary(DateTime.now(), false);
            return;
        }
        // Reached only when no activity was inserted. For example, (0, 2, id) stores id under
        // usersettings.selected_metric_1 before opening the progress tracker, while a null id
        // leaves that setting unchanged.
        if (it.amountInsertedBodyMetrics > 0) {
            final String str = it.bodyMetricId;
            if (str != null) {
                BaseApplication.prefs.setString("usersettings.selected_metric_1", str);
            }
            this.handler.navigator.openProgressTracker(false, false);
            return;
        }
        this.handler.dialogFactory.createMessageDialog(R.string.unable_to_process_qr_code).show();
    }

    final QrScanResultHandler handler;
}
