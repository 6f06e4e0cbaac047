/*
 * Builds the country list for an address form from the app's supported country codes and the
 * locales the JVM offers. loadCountries fills two parallel lists, sorted display names and one
 * locale per name in the same order, so an index chosen in the view maps to the same country in
 * both; it must run before selectCountry, which looks names up by position.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.country;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CountryPicker {
    public CountryPickerView view;
    public ResourceProvider resourceRetriever;
    public Locale locale;
    public List<String> supportedCountryNames;
    public List<Locale> supportedCountryLocales;
    public List<Locale> supportedCountryLocalesList;

    public final void loadCountries() {
        // Country codes listed in the resource are compared with Locale.getCountry, so they must
        // be in the same form the JDK returns.
        String[] supportedCountries = resourceRetriever.getStringArray(R.array.supported_countries);
        Locale locales[] = Locale.getAvailableLocales();
        // May be null; getCountry never returns null, so a null code simply matches no locale.
        String userCountryCode = BaseApplication.prefs.getStringOrNull("primary_club.country_code");

        supportedCountryLocales = new ArrayList<>();

        for (Locale locale : locales) {
            String country = locale.getCountry();

            if (kotlin.collections.ArraysKt.contains((Object[]) supportedCountries, country)) {
                supportedCountryLocales.add(locale);
            }

            if (Intrinsics.areEqual((Object) country, (Object) userCountryCode)) {
                // The loop does not stop here, so the last matching locale wins; with no match,
                // locale keeps its earlier value.
                this.locale = locale;
            }
        }

        Iterable<Locale> localeIterable = this.supportedCountryLocales;

        Collection<String> displayCountries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) localeIterable, 10));
        for (Locale supportedLocale : localeIterable) {
            displayCountries.add(supportedLocale.getDisplayCountry());
        }
        // Several locales share one country, such as two languages for the same country, so the
        // set drops repeated names before sorting.
        supportedCountryNames = CollectionsKt.sorted((Iterable) CollectionsKt.toMutableSet((Iterable) displayCountries));
        // Briefly the same list as supportedCountryLocales; the reassignment below gives it a new
        // list, so supportedCountryLocales keeps every match.
        supportedCountryLocalesList = supportedCountryLocales;

        // Keep one locale per display country, then sort by that name
        List<Locale> localesToFilter = supportedCountryLocalesList;
        Set<String> seenDisplayCountries = new HashSet<>();
        ArrayList<Locale> result = new ArrayList<>();
        for (Locale value : localesToFilter) {
            // Set.add returns false for a name already seen, so only the first locale with each
            // display country is kept.
            if (seenDisplayCountries.add(value.getDisplayCountry())) {
                result.add(value);
            }
        }

        // Both lists hold unique names sorted by the same String order, so entry i here has the
        // name at index i of supportedCountryNames.
        supportedCountryLocalesList = CollectionsKt.sortedWith((Iterable) result, new DisplayCountryComparator());
    }

    public interface CountryPickerView {
        int getSelectedCountryIndex();
        void setSelectedCountryIndex(int index);
        void setCountries(List<String> localeDisplayCountries);
        String getStreetName();
        String getStreetExtra();
        String getZipcode();
        String getCity();
        String getSelectedCountryCode();
    }

    /**
     * Marks countryName as selected in the view, for example "Germany" in ["France", "Germany"]
     * gives index 1; an unknown name leaves the selection unchanged.
     */
    public final void selectCountry(String countryName) {

        Iterable<String> supportedNames = this.supportedCountryNames;
        Object matchingName = null;
        Iterator it = supportedNames.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            if (Intrinsics.areEqual((Object)element, (Object)countryName)) {
                matchingName = element;
                break;
            }
        }
        String selectedCountryName = (String) matchingName;


        // When no name matched, selectedCountryName is null and indexOf returns -1 because the
        // list holds no null.
        int position = CollectionsKt.indexOf(supportedCountryNames, selectedCountryName);
        if (position != -1) {
            view.setSelectedCountryIndex(position);
        }
    }
}
