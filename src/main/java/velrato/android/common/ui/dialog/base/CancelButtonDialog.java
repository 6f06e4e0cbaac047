package velrato.android.common.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;

import velrato.android.library.res.R;

/**
 * A single button dialog whose only button is a cancel button.
 */
public abstract class CancelButtonDialog extends SingleButtonDialog {
    /**
     * May be null. In that case a click does nothing.
     */
    public CancelClickListener listener;

    public CancelButtonDialog(Context context) {
        super(context);
    }

    @Override
    public final void onButtonClick(Dialog dialog) {
        // The dialog is not dismissed here, so the listener decides whether it closes.
        if (listener != null) {
            listener.onCancelButtonClick(dialog);
        }
    }

    @Override
    public final int getButtonTextId() {
        return R.string.dialog_button_cancel;
    }

    /**
     * Implement this listener if you want to be notified when the cancel button is clicked.
     */
    public interface CancelClickListener {
        void onCancelButtonClick(Dialog dialog);
    }
}
