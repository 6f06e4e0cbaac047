package velrato.android.common.ui.picker;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * The step size of a picker, with the format that shows values at that precision: a step of 0.1
 * gives "%.1f", a step of 1 gives "%.0f" and a step of 0.25 gives "%.2f".
 */
public final class Increment {
    public final float amount;
    public final String format;

    private Increment(float amount, String format) {
        this.amount = amount;
        this.format = format;
    }

    public static Increment of(float amount) {
        int decimals = Math.max(0, new BigDecimal(Float.toString(amount)).stripTrailingZeros().scale());
        return new Increment(amount, String.format(Locale.ENGLISH, "%%.%df", decimals));
    }
}
