package velrato.android.virtuagym.structure.presentation.screen.coach.client.basicinfo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.stepstone.stepper.Step;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.pro.freezlab.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

/**
 * Presenter for the basic info form of a coach's client.
 */
public final class BasicInfoPresenter {

    public View2 view;

    public Context context;
    public Activity activity;
    public Calendar calendar;

    public Gender gender = Gender.MALE;

    public interface View2 extends Step {
        public void showEmailError();

        public void clearErrors();

        public void selectLanguage(int index);

        public void setText(String text);

        public void showBirthday(String birthday);

        public void setLanguages(List<String> languages);

        public String getFirstName();

        public String getLastName();

        public int getSelectedLanguageIndex();

        public String getPhone();

        public String getEmail();

        public DateFormat getDateFormat();

        public Gender getGender();

        public Calendar getBirthday();

        public void setBirthday(Calendar calendar);

        public Locale getSelectedLocale();

        public void showFirstNameError();

        public void showLastNameError();
    }

    /**
     * Keeps a birthday already set in the view. Otherwise it defaults to 1 January 1980, keeping
     * the current time of day, because only year, month and day are set.
     */
    public final void setDefaultBirthday() {
        Calendar standardCalendar = DateTime.now().toCalendar();
        if (view.getBirthday() != null) {
            standardCalendar = view.getBirthday();
        } else {
            standardCalendar.set(Calendar.YEAR, 1980);
            standardCalendar.set(Calendar.MONTH, Calendar.JANUARY);
            standardCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }

        view.setBirthday(standardCalendar);
    }

    /**
     * Returns English followed by every app locale whose translation of the birthday string
     * differs from the English one.
     */
    public final List<Locale> getLocales() {
        // conf is changed in place and oldLocale is only put back after the loop. A return or
        // exception before then leaves conf.locale on the last locale tried.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        // Backup original locale:
        Locale oldLocale = conf.locale;
        // Set the locale to a fixed one:
        conf.locale = Locale.ENGLISH;

        // Create resources w/ the English locale. They will be used as reference:
        android.content.res.Resources res = new android.content.res.Resources(context.getAssets(), metrics, conf);
        // Calculate comparison string:
        String comparisonString = res.getString(R.string.birthday);

        // Create list of locales with the English locale at the beginning:
        List<Locale> locales = new ArrayList<Locale>();
        // English is always at index 0. An "en" entry in the assets yields the same string and is
        // skipped, so English never appears twice.
        locales.add(conf.locale);

        // Iterate over all languages available, and add them unless they are the same word as the English one:
        for (String loc : context.getAssets().getLocales()) {
            // Ignore empty locale strings:
            if (loc.isEmpty()) {
                continue;
            }

            // Get locale from language tag:
            Locale locale;
            // Up to API 20 only the first two characters are used, so "pt-BR" and "pt-PT" both
            // become "pt". A non-empty tag shorter than two characters makes substring throw.
            if (Build.VERSION.SDK_INT <= 20) {
                locale = new Locale(loc.substring(0, 0 + 2)); // up to API level 20 only the first two characters are used
            } else {
                locale = Locale.forLanguageTag(loc);
            }

            // Apply the new locale to the configuration:
            conf.locale = locale;

            // Now check if it's "Birthday" string is the same as ENGLISH. If not, add it. If it is, skip it:
            Resources r = new Resources(context.getAssets(), metrics, conf); // this has now the locale "locale" assigned
            String comparisonString2 = r.getString(R.string.birthday);

            // A locale whose birthday string equals the English one, including one without its own
            // translation, is left out of the list.
            if (!comparisonString.equals(comparisonString2)) {
                locales.add(locale);
            }
        } // .for

        // Restore original locale:
        conf.locale = oldLocale;
        context.getResources().updateConfiguration(context.getResources().getConfiguration(), metrics);

        return locales;
    } // .getLocales()

    /**
     * Names come from getDisplayLanguage() in the device's default locale. After duplicates are
     * removed, an index here need not match the same index in getLocales().
     */
    public final List<String> getLanguageNames() {
        List<String> languages = new ArrayList<>();

        List<Locale> locales = getLocales();
        for (Locale locale : locales) {
            languages.add(locale.getDisplayLanguage()); // display name of the language, e.g. "English"
        }

        // Remove duplicate language names:
        languages = CollectionsKt.toList((CollectionsKt.toMutableSet(languages)));

        return languages;
    }

    public final void setDefaultLanguage() {
        String defaultLanguageCode = BaseApplication.prefs.getStringOrNull("primary_club.language");

        // First locale whose language matches the stored language code:
        Locale locale = null;
        for (Locale candidate : getLocales()) {
            if (candidate.getLanguage().equals(defaultLanguageCode)) {
                locale = candidate;
                break;
            }
        }

        // locale is null when no candidate matches the stored code. A result of -1 leaves the
        // view's current selection unchanged.
        int languageIndex = CollectionsKt.indexOf(getLanguageNames(), locale != null ? locale.getDisplayLanguage() : null);

        if (languageIndex != -1) {
            // Value found
            view.selectLanguage(languageIndex);
        }
    }
}
