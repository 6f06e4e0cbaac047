/*
 * Listener for the error dialog built in QrScanResultHandler.showError. OK opens the stored
 * redirect URI in a custom web view titled with the connect action string, and both buttons close
 * the dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.app.Dialog;

import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.pro.freezlab.R;

final class DialogActionCallback implements OkCancelDialog.OkCancelListener {

    DialogActionCallback(QrScanResultHandler handler, String redirectUri) {
        this.handler = handler;
        this.redirectUri = redirectUri;
    }

    @Override
    public final void onOkClick(Dialog dialog) {
        this.handler.navigator.openCustomWebView(this.redirectUri, this.handler.resourceProvider.getString(R.string.lf_connect_error_action_connect), "autologin");
        dialog.cancel();
    }

    @Override
    public final void onCancelClick(Dialog dialog) {
        dialog.cancel();
    }

    final QrScanResultHandler handler;
    final String redirectUri;
}
