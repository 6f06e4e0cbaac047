package velrato.android.common.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import velrato.android.library.res.R;

/**
 * The Common OK/Cancel dialog base class. This dialog has two action buttons: an OK and a cancel button.
 *
 * These button's accent colors are adapted to fit the dialog.
 *
 * Also, by default, a cancel button click results in the dialog being dismissed.
 *
 * Subclasses must apply the view's content color themselves.
 * @see #applyColors()
 */
public abstract class OkCancelDialog extends BaseDialog {
    OkCancelListener listener;
    protected Button okButton;
    private Button cancelButton;

    public OkCancelDialog(Context context) {
        super(context);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.dialog_ok_cancel;
    }

    @Override
    public void updateTitle() {
        // This runs from BaseDialog.onCreate() after the content view is set. The buttons must be
        // looked up before colors and listeners use them.
        super.updateTitle();
        initButtons();
        applyColors();
        setupListeners();

        // Set after setupListeners(), so overriding that method cannot change cancel behaviour.
        // Cancel always notifies the listener and then dismisses.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(OkCancelDialog.this);
                }
                dismiss();
            }
        });
    }

    @Override
    public void applyColors() {
        okButton.setTextColor(getThemeColor());
        cancelButton.setTextColor(getThemeColor());
    }

    protected void initButtons() {
        //noinspection ResourceType
        okButton = (Button) findViewById(R.id.button_ok);
        //noinspection ResourceType
        cancelButton = (Button) findViewById(R.id.button_cancel);
    }

    /**
     * Overridable method that is called inside updateTitle(). Use this if you need
     * different OK button behaviour.
     * Use {@link #listener} to callback from this dialog.
     */
    protected void setupListeners() {
        // OK does not dismiss the dialog, so the listener must close it if needed.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOkClick(OkCancelDialog.this);
                }
            }
        });
    }

    /**
     * Implement this listener if you want to be notified when either the OK or Cancel button is clicked.
     */
    public interface OkCancelListener {
        void onOkClick(Dialog dialog);

        void onCancelClick(Dialog dialog);
    }

    /**
     * Makes the dialog call the given listener when the OK button is clicked.
     *
     * @param listener The listener which should return from the dialog.
     */
    public void setListener(OkCancelListener listener) {
        // Read at click time, so it can be set before or after the dialog is shown.
        this.listener = listener;
    }
}
