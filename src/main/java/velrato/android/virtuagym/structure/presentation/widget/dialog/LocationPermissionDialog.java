/*
 * Asks the user to turn on location using fixed title and message resources, and offers a listener
 * type whose dialog-taking callbacks forward to argument-free ones, so callers implement only the
 * latter.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.pro.freezlab.R;

public final class LocationPermissionDialog extends MessageDialog {
    public LocationPermissionDialog(Context context) {
        super(context, R.string.enable_location, R.string.request_location);
    }

    /**
     * The user's answer: open the location settings (ok) or not (cancel).
     */
    public abstract static class LocationChoiceListener implements OkCancelDialog.OkCancelListener {
        public abstract void onOkClick();

        public abstract void onCancelClick();

        /**
         * Final, so subclasses cannot bypass the forwarding; the dialog argument is dropped.
         */
        @Override
        public final void onOkClick(Dialog dialog) {
            onOkClick();
        }

        @Override
        public final void onCancelClick(Dialog dialog) {
            onCancelClick();
        }
    }
}
