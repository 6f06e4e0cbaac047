/*
 * Dialog with a single Ok button whose body is one text view showing a message, titled from a
 * resource id or a string. A resource message is resolved in the constructor. initViews writes the
 * message into the text view.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.library.resources.R;

public final class TitledMessageDialog extends OkButtonDialog {

    private final String message;

    public TitledMessageDialog(Context context, int title, int message) {
        super(context);
        setTitle(title);
        this.message = context.getString(message);
    }

    public TitledMessageDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        this.message = message;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_content_text;
    }

    @Override
    protected void initViews() {
        TextView textView = (TextView) findViewById(R.id.text);
        textView.setText(message);
    }
}
