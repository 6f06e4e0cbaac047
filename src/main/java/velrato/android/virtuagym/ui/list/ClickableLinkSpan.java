/*
 * Makes the first occurrence of a substring in a TextView's current text clickable, calling a
 * listener on tap. linkify attaches the span in place when the text is already Spannable, or else
 * to a copy that is set back on the view. It then installs LinkMovementMethod.
 */
package velrato.android.virtuagym.ui.list;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes a piece of text within a TextView clickable.
 */
public final class ClickableLinkSpan extends ClickableSpan {
    private LinkClickListener listener;

    /**
     * Private, so spans are made only through linkify.
     */
    private ClickableLinkSpan(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View widget) {
        if (listener != null) {
            listener.onLinkClicked();
        }
    }

    public static void linkify(TextView view, String text, LinkClickListener clickListener) {
        final CharSequence sequence = view.getText();
        String string = sequence.toString();

        final ClickableSpan clickable = new ClickableLinkSpan(clickListener);

        int start = string.indexOf(text);
        int end = start + text.length();
        // Only the first match is linked. When the substring is absent nothing changes, including
        // the movement method.
        if (start == -1) return;

        if (sequence instanceof Spannable) {
            ((Spannable) sequence).setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString sequenceSpannable = SpannableString.valueOf(sequence);
            sequenceSpannable.setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(sequenceSpannable);
        }

        MovementMethod m = view.getMovementMethod();
        // Clickable spans receive taps only through LinkMovementMethod, so no movement method or
        // any other one is replaced.
        if (m == null || !(m instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public interface LinkClickListener {
        void onLinkClicked();
    }
}
