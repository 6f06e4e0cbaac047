package velrato.android.common.structure.data.validation;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * The pattern an email address entered in a form must match.
 */
public final class EmailValidator {

    private EmailValidator() {
    }

    public static Pattern pattern() {
        return Patterns.EMAIL_ADDRESS;
    }
}
