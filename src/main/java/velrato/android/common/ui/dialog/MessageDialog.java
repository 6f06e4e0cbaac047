/*
 * Ok/Cancel dialog whose body is one text view showing a message, with an optional title from a
 * resource id. A resource message is resolved in the constructor. initViews writes the message
 * into the layout's text view.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.library.resources.R;

public class MessageDialog extends OkCancelDialog {

    private final String message;

    public MessageDialog(Context context, int title, int message) {
        super(context);
        setTitle(title);
        this.message = context.getString(message);
    }

    public MessageDialog(Context context, int title, String message) {
        super(context);
        setTitle(title);
        this.message = message;
    }

    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_content_text;
    }

    @Override
    protected final void initViews() {
        TextView textView = (TextView) findViewById(R.id.text);
        textView.setText(message);
    }
}
