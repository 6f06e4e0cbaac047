/*
 * Rejects an edit when the resulting text would not be a number with at most maxDigits integer
 * digits and maxDecimals fractional digits, with both parts optional.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalInputFilter implements InputFilter {

    int maxDigits = 3;
    int maxDecimals = 1;

    @Override
    public final CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        StringBuilder futureText = new StringBuilder(dest);
        futureText.replace(destStart, destEnd, source.subSequence(sourceStart, sourceEnd).toString());

        String pattern = "(([0-9]{1})([0-9]{0," + (maxDigits-1) + "})?)?(\\.[0-9]{0," + maxDecimals + "})?";

        if (!futureText.toString().matches(pattern)) {
            if (source.length() == 0) {
                // For a deletion, returning the removed text puts it back; for example, deleting
                // the dot from "123.4" would give "1234", so the dot stays.
                return dest.subSequence(destStart, destEnd);
            }
            return "";
        }

        return null;
    }
}
