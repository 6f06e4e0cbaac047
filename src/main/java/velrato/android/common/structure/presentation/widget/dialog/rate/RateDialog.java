/*
 * Builds a rate-the-app prompt on BaseDialog with three buttons that report to a
 * RateDialogListener. The updateTitle hook is overridden to look up the buttons, attach click
 * handlers and then apply the theme color, so the button fields are set only after that hook has
 * run. Cancelling the dialog is reported the same way as "remind later". Every handler checks the
 * listener for null, so with no listener the clicks do nothing here.
 */
package velrato.android.common.structure.presentation.widget.dialog.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.library.resources.R;

public final class RateDialog extends BaseDialog {
    /**
     * Optional. Each callback receives this dialog, so the listener decides whether to dismiss it.
     */
    public RateDialogListener listener;
    private Button noThanksButton;
    private Button rateButton;
    private Button remindLaterButton;

    public interface RateDialogListener {
        void onNoThanksClicked(Dialog dialog);

        void onRateClicked(Dialog dialog);

        void onRemindLaterClicked(Dialog dialog);
    }

    public RateDialog(Context context) {
        super(context);
    }

    @Override // velrato.android.common.ui.dialog.base.BaseDialog
    protected final int getBaseLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override // velrato.android.common.ui.dialog.base.BaseDialog
    protected final void updateTitle() {
        // Super runs first so the base title handling finishes before the buttons are wired.
        super.updateTitle();
        this.rateButton = (Button) findViewById(R.id.button_rate);
        this.noThanksButton = (Button) findViewById(R.id.button_no_thanks);
        this.remindLaterButton = (Button) findViewById(R.id.button_remind_later);
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (RateDialog.this.listener != null) {
                    RateDialog.this.listener.onRateClicked(RateDialog.this);
                }
            }
        });
        this.noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (RateDialog.this.listener != null) {
                    RateDialog.this.listener.onNoThanksClicked(RateDialog.this);
                }
            }
        });
        this.remindLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (RateDialog.this.listener != null) {
                    RateDialog.this.listener.onRemindLaterClicked(RateDialog.this);
                }
            }
        });
        // A back press or outside tap cancels the dialog, and that is reported as a postponement
        // rather than a refusal.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override // android.content.DialogInterface.OnCancelListener
            public final void onCancel(DialogInterface dialogInterface) {
                if (RateDialog.this.listener != null) {
                    RateDialog.this.listener.onRemindLaterClicked(RateDialog.this);
                }
            }
        });
        // Called last because applyColors dereferences all three button fields, which stay null
        // until the lookups above.
        applyColors();
    }

    @Override // velrato.android.common.ui.dialog.base.BaseDialog
    protected final void applyColors() {
        // All three buttons take the same theme color.
        this.rateButton.setTextColor(getThemeColor());
        this.noThanksButton.setTextColor(getThemeColor());
        this.remindLaterButton.setTextColor(getThemeColor());
    }

    @Override // velrato.android.common.ui.dialog.base.BaseDialog
    protected final int getLayoutId() {
        return R.layout.dialog_content_text;
    }

    /**
     * Fills the body text; the lookup needs the content layout to contain a view with id text.
     */
    @Override // velrato.android.common.ui.dialog.base.BaseDialog
    protected final void initViews() {
        ((TextView) findViewById(R.id.text)).setText(R.string.dialog_rate_app_text);
    }
}
