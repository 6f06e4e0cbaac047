/*
 * Shows given text in a one-button dialog and forwards the button click to an optional listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.text;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.facebook.R;

import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.common.ui.dialog.base.SingleButtonDialog;

public final class TextDialog extends SingleButtonDialog {
    private String text;
    private int width;
    /**
     * Optional; when it is null the button click does nothing here.
     */
    public OkButtonDialog.OkButtonClickListener listener;

    public TextDialog(Context context, String text, int width) {
        super(context);
        this.text = text;
        this.width = width;
    }

    @Override
    public final void onButtonClick(Dialog dialog) {
        if (this.listener != null) {
            listener.onButtonClick(dialog);
        }
    }

    @Override
    public final int getButtonTextId() {
        // The button text resource is whatever int was passed as width to the constructor.
        return this.width;
    }

    @Override
    protected final void initViews() {
        // The text view id comes from the com.facebook R import, while the layout below comes from
        // the app's own R.
        TextView textView = (TextView) this.findViewById(R.id.text);
        textView.setText(text);
    }

    @Override
    protected final int getLayoutId() {
        return velrato.android.virtuagym.pro.freezlab.R.layout.dialog_content_text;
    }
}
