/*
 * Picks a locale for text formatting: the device's default language if it is in a fixed list,
 * otherwise English.
 */
package velrato.android.common.structure.data;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LocaleHelper {

    public static Locale getSupportedLocale() {
        // default to en
        String locale = Locale.getDefault().getLanguage();
        String[] supported = {"en", "nl", "de", "es", "fr", "pt", "it", "ru", "tr", "pl", "lt", "lv", "el", "nb"};

        List<String> supportedLocales = Arrays.asList(supported);

        // For example, with a default language of "de", the first entry of getAvailableLocales()
        // whose language is "de" is returned; a language outside the list skips the loop.
        if (supportedLocales.contains(locale)) {
            String deviceLanguage = Locale.getDefault().getLanguage();

            Locale[] locales = Locale.getAvailableLocales();

            for (Locale l : locales) {
                if (l.getLanguage().equals(deviceLanguage)) {
                    return l;
                }
            }
        }

        return Locale.ENGLISH;
    }

}
