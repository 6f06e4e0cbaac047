/*
 * Shows a single text input inside an ok/cancel dialog: callers fill the public fields before the
 * views are set up, initViews copies them onto the input and opens the keyboard, and after ok the
 * caller reads the entry back with getInputText.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.pro.freezlab.R;

public class EditTextDialog extends OkCancelDialog {

    @BindView(R.id.input) EditText mEditText;

    public int maxLength;
    public int inputType;
    public String text;
    public String hint;

    public EditTextDialog(Context context, OkCancelListener listener) {
        super(context);
        setListener(listener);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_edit_text;
    }

    @Override
    protected final void initViews() {
        ButterKnife.bind(this);
        mEditText.setText(text);
        mEditText.setHint(hint);

        // A positive limit installs a single length filter, replacing any filters the input had;
        // for example 10 stops input after ten characters, while zero or less leaves the length
        // open.
        if (maxLength > 0) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
            InputFilter[] FilterArray = {lengthFilter};
            mEditText.setFilters(FilterArray);
        }

        // Zero keeps the input type defined by the layout.
        if (inputType != 0) {
            mEditText.setInputType(inputType);
        }

        mEditText.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_IN);

        // Selecting the prefilled text lets the first keystroke replace it.
        mEditText.selectAll();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Focus is dropped and the keyboard hidden so it does not stay open once the dialog is
        // gone.
        mEditText.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public final String getInputText() {
        return mEditText.getText().toString();
    }
}
