/*
 * Error handler for the QR JSON import. Any error from the Single returned by parseQrCode shows
 * the same unable-to-process message as an import that inserted nothing.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.virtuagym.pro.freezlab.R;

import rx.functions.Action1;

final class ScanErrorCallback implements Action1<Throwable> {

    ScanErrorCallback(QrScanResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void call(Throwable t) {
        this.handler.dialogFactory.createMessageDialog(R.string.unable_to_process_qr_code).show();
    }

    final QrScanResultHandler handler;
}
