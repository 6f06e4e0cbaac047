/*
 * Builds the sign-up JSON body from the credentials plus device context: the supported locale's
 * language and full tag, the default time zone id and a fixed android origin. The sign-up IP goes
 * through putOptional.
 */
package velrato.android.common.structure.domain.api.user.params;

import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.JsonParams;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

public final class UserSignUpParams extends JsonParams {

    public UserSignUpParams(String email, String password, String signUpIp) {
        try {
            Locale supportedLocale = LocaleHelper.getSupportedLocale();
            put("email", email);
            put("password", password);
            put("lang", supportedLocale.getLanguage());
            put("locale", supportedLocale.toString());
            put("timezone", TimeZone.getDefault().getID());
            put("origin", "android");
            putOptional("ipaddress", signUpIp);
        } catch (JSONException e) {
            // Only the exception's cause is wrapped and reported, and the partly filled object is
            // still constructed.
            CrashReporter.logException(new Throwable(e.getCause()));
        }
    }
}
