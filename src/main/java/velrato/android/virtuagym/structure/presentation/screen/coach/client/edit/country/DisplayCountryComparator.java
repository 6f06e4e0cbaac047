/*
 * Orders Locale objects by their display country name in the default locale, matching the sorted
 * name list; the elements must be Locale or the cast fails.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.country;

import java.util.Comparator;
import java.util.Locale;

public final class DisplayCountryComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Locale) a).getDisplayCountry(),
                (Comparable) ((Locale) b).getDisplayCountry());
    }
}
