/*
 * Filters input for an email field: letters, digits and the listed symbols are kept, uppercase
 * letters are turned into lowercase, and any other character is dropped from the inserted text.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class EmailCharacterFilter implements InputFilter {

    /**
     * Quote and dash appear here as the ASCII apostrophe and hyphen, so both are kept.
     */
    private final ArrayList<Character> allowedSymbols = CollectionsKt.arrayListOf('!', '#', '$', '%', '&', '\'', '*', '+', '-', '/', '=', '?', '^', '_', '.', '{', '|', '}', '~', '@');

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean allowed = true;
        StringBuilder builder = new StringBuilder(end - start);
        for (int charCount = start; charCount < end; ++charCount) {
            char c = source.charAt(charCount);
            // A character is kept if Character.isLetterOrDigit accepts it, which includes
            // non-ASCII letters and digits, or if it is one of allowedSymbols; the if/else below
            // only restates that test.
            boolean unicodeChar = Character.isLetterOrDigit(c);
            if(!(unicodeChar || allowedSymbols.contains(c))) {
                unicodeChar = false;
            } else {
                unicodeChar = true;
            }
            if (unicodeChar) {
                if (Character.isUpperCase(c)) {
                    // Changing a letter to lowercase alters the text, so the source can no longer
                    // be accepted as typed.
                    allowed = false;
                    c = Character.toLowerCase(c);
                }
                builder.append(c);
            } else {
                allowed = false;
            }
        }
        if (allowed) {
            // Null keeps the source as typed; for example "Ab c" is replaced by "abc".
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
