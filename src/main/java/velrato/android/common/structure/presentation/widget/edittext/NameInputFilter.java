/*
 * Filters input for a name field to letters, digits, space characters, hyphens, dots and commas,
 * and drops any other character from the inserted text without changing case.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public final class NameInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean allowed = true;
        StringBuilder builder = new StringBuilder(end - start);
        for (int charCount = start; charCount < end; ++charCount) {
            char c = source.charAt(charCount);
            // isSpaceChar accepts Unicode space, line and paragraph separators, such as the
            // no-break space, but not tab or newline characters.
            boolean unicodeChar = Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || c == '-' || c == '.' || c == ',';
            if (unicodeChar) {
                builder.append(c);
            } else {
                allowed = false;
            }
        }
        if (allowed) {
            // Null accepts the source as typed; for example "Ann-Marie!" comes back as
            // "Ann-Marie".
            return null;
        } else {
            if (source instanceof Spanned) {
                SpannableString spannableString = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned)source, start, builder.length(), null, spannableString, 0);
                return spannableString;
            } else {
                return builder;
            }
        }
    }
}
