package velrato.android.common.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;

import velrato.android.library.res.R;

/**
 * A single button dialog whose only button is an OK button.
 */
public abstract class OkButtonDialog extends SingleButtonDialog {
    public OkButtonClickListener listener;

    public OkButtonDialog(Context context) {
        super(context);
    }

    @Override
    public final void onButtonClick(Dialog dialog) {
        // The dialog is not dismissed here. A null listener makes the button do nothing.
        if (listener != null) {
            listener.onButtonClick(dialog);
        }
    }

    @Override
    public final int getButtonTextId() {
        return R.string.dialog_button_ok;
    }

    /**
     * The listener is read when the button is clicked, so it may be set at any time before then.
     */
    public final void setListener(OkButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implement this listener if you want to be notified when the OK button is clicked.
     */
    public interface OkButtonClickListener {
        void onButtonClick(Dialog dialog);
    }
}
