/*
 * Keeps an amount and a unit and rebuilds the shown text after every setter call, so the two can
 * be set in either order.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/** Text view that formats the contained amount with the corresponding unit. */
public class UnitTextView extends AppCompatTextView {

    private int amount = 0;
    private String unit = "";

    public UnitTextView(Context context) {
        super(context);
    }

    public UnitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAmount(int amount) {
        // Negative amounts are stored as 0, e.g. -3 renders as 0.
        if (amount < 0) {
            amount = 0;
        }
        this.amount = amount;
        updateText();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        updateText();
    }

    private void updateText() {
        int amountValue = amount;
        String unitValue = unit;
        // A null or empty unit shows the bare number; amount 12 with unit reps gives 12 reps.
        if (!TextUtils.isEmpty(unitValue)) {
            setText(amountValue + " " + unitValue);
        } else {
            setText(String.valueOf(amountValue));
        }
    }
}
