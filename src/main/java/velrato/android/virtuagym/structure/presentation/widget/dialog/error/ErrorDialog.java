/*
 * Shows a given message as text in an ok/cancel dialog, titled with the error string resource and
 * with the ok button relabelled using a connect-action string.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.error;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Dialog displaying an error message to the user.
 */
public final class ErrorDialog extends OkCancelDialog {
    private final String message;
    private final int titleResId = R.string.error;


    public ErrorDialog(Context context, String message) {
        super(context);

        this.message = message;
    }

    @Override
    protected final void initViews() {
        // Relies on the content layout having a TextView with this id; the cast fails otherwise.
        View textView = findViewById(com.facebook.R.id.text);
        ((TextView) textView).setText(message);
        setTitle(titleResId);
        okButton.setText(R.string.lf_connect_error_action_connect);

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_content_text;
    }
}
