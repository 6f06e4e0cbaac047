/*
 * Replaces the OK/Cancel button row with one button whose click handling and label come from the
 * subclass. onCreate() first lets BaseDialog build the frame, which runs updateTitle() and
 * initViews(), and only then finds the button, so a subclass's initViews() cannot use it yet.
 */
package velrato.android.common.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import velrato.android.library.res.R;

/**
 * A dialog that has only one button, but keeps the structure of the OK/Cancel dialog.
 */
public abstract class SingleButtonDialog extends BaseDialog {
    private Button button;

    public SingleButtonDialog(Context context) {
        super(context);
    }

    @Override
    public final int getBaseLayoutId() {
        return R.layout.dialog_base_single_button;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //noinspection ResourceType
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(SingleButtonDialog.this);
            }
        });

        button.setText(getButtonTextId());
        // Called only after the button is found; any earlier call would reach a null button.
        applyColors();
    }

    @Override
    public void applyColors() {
        button.setTextColor(getThemeColor());
    }

    public abstract void onButtonClick(Dialog dialog);

    public abstract int getButtonTextId();
}
