/*
 * Restricts typed or pasted text to letters and digits and turns lowercase letters into uppercase,
 * acting as an Android InputFilter that runs on every edit of a text field.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public final class AllCapsAlphanumericFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Stays true only while every character passes unchanged; any dropped or upper-cased
        // character means a replacement must be returned.
        boolean allowed = true;
        StringBuilder builder = new StringBuilder(end - start);
        for (int charCount = start; charCount < end; ++charCount) {
            char c = source.charAt(charCount);
            if (Character.isLetterOrDigit(c)) {
                if (Character.isLowerCase(c)) {
                    allowed = false;
                    c = Character.toUpperCase(c);
                }
                builder.append(c);
            } else {
                allowed = false;
            }
        }
        if (allowed) {
            // Null tells the framework to keep the source as typed; for example "A1" passes as is,
            // while "a-1" comes back as "A1".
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
