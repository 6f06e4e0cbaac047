/*
 * Holds a weight rounded to one decimal together with its unit, and formats it for display.
 */
package velrato.android.common.structure.data.units;

import android.support.annotation.FloatRange;

import velrato.android.common.structure.data.LocaleHelper;

import java.util.Locale;

/**
 * Class to wrap weights and make them identifiable to be in a WeightUnit.
 */
public final class Weight {

    public final float value;
    public final WeightUnit unit;

    public Weight(@FloatRange(from = 0) float weight, WeightUnit unit) {
        // Formatting in English keeps a dot separator so parseFloat can read the string back.
        this.value = Float.parseFloat(String.format(Locale.ENGLISH, "%.1f", weight));
        this.unit = unit;
    }

    public final String format() {
        // Whole values drop the decimal, so 72.0 prints "72", while 72.46 is stored as 72.5 and
        // prints "72.5" in the supported locale's number format.
        if (value == (int)value) {
            return String.format(LocaleHelper.getSupportedLocale(), "%d", (int) value);
        } else {
            return String.format(LocaleHelper.getSupportedLocale(), "%.1f", value);
        }
    }

    public final WeightUnit getUnit() {
        return unit;
    }
}
