/*
 * Untitled dialog showing an indeterminate progress bar and a message. The message is given as
 * text or as a string resource resolved in the constructor. The message and the optional tint are
 * applied in show, after the superclass has created the content view, because the views can only
 * be found then.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import velrato.android.library.resources.R;

public final class LoadingDialog extends Dialog {

    private final String message;

    /**
     * Custom color for the progress bar. Will remain default if not set.
     *
     * You can set this by calling {@link #setTintColor(int)}
     */
    public int tintColor;

    public LoadingDialog(Context context, int messageResId) {
        super(context);
        this.message = context.getString(messageResId);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }

    @Override
    public void show() {
        super.show();

        // A tint of 0 means unset and keeps the default color. Because 0 is also fully transparent
        // black, that color cannot be chosen.
        if (tintColor != 0) {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            progressBar.getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }

        TextView messageView = (TextView) findViewById(R.id.message);
        messageView.setText(message);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }
}
