/*
 * Shows a number field and a unit label inside the OK/Cancel dialog frame and reads back the typed
 * number. setValue() and the public unit and maxValue fields are read only when initViews() runs
 * during creation, so they must be set before the dialog is first shown.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.library.res.R;

/**
 * A dialog that prompts the user for entering a float value with a unit.
 */
public final class FloatInputDialog extends OkCancelDialog implements FloatDialog {
    public int maxValue = Integer.MAX_VALUE;
    public String unit;

    private EditText input;
    private TextView unitView;

    private float value;

    public FloatInputDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.single_unit_input;
    }

    @Override
    public final void initViews() {
        input = (EditText) findViewById(R.id.input);
        unitView = (TextView) findViewById(R.id.unit);

        input.setText(String.valueOf(value));
        unitView.setText(unit);
        input.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        input.selectAll();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public final float getValue() {
        // Throws NumberFormatException if the text is not a float. Only an upper bound applies:
        // with maxValue 100, input 150.5 returns 100.0, while -5 is returned unchanged.
        float parsedValue = Float.parseFloat(input.getText().toString());
        if (parsedValue > maxValue) {
            return maxValue;
        } else {
            return parsedValue;
        }
    }

    @Override
    public final void setValue(float value) {
        this.value = value;
    }
}
