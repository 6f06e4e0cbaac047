/*
 * Checks the rounding of the unit value classes and DateTime's conversions and day arithmetic.
 * Weight, Distance and Speed round to one decimal, for example 70.46 to 70.5 and 12.34 to 12.3,
 * while Length keeps 1.234 as given. A whole weight formats without the decimal.
 */
package velrato.android.common.structure.data.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

public class UnitValuesTest {

    @Test
    public void valuesAreRoundedToOneDecimalAndWholeWeightsDropIt() {
        // English default locale, so format uses a dot as the decimal separator.
        Locale.setDefault(Locale.ENGLISH);
        assertEquals(70.5f, new Weight(70.46f, WeightUnit.KG).value, 0f);
        assertEquals("70.5", new Weight(70.46f, WeightUnit.KG).format());
        assertEquals("70", new Weight(70.04f, WeightUnit.LBS).format());
        assertEquals(2.5f, new Distance(2.46f, DistanceUnit.KM).getValue(), 0f);
        assertEquals(12.3f, new Speed(12.34f, SpeedUnit.KPH).value, 0f);
        assertEquals(1.234f, new Length(1.234f, LengthUnit.CM).value, 0f);
    }

    @Test
    public void dateTimesCompareAcrossUnitsAndDays() {
        DateTime seconds = DateTime.ofSeconds(1500000000L);
        assertEquals(1500000000000L, seconds.getMillis());
        // 1999 ms gives 1 second, so the conversion truncates.
        assertEquals(1L, DateTime.ofMillis(1999L).getSeconds());

        // endOfDay lands on the last second of the same day, read through a Calendar in the
        // default time zone.
        DateTime end = seconds.endOfDay();
        Calendar calendar = end.toCalendar();
        assertEquals(23, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, calendar.get(Calendar.SECOND));
        assertTrue(end.isSameDay(seconds.startOfDay()));
        assertTrue(seconds.isBefore(end));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertTrue(DateTime.ofMillis(tomorrow.getTimeInMillis()).isTomorrow());
        // now is today, so it is not tomorrow.
        assertFalse(DateTime.now().isTomorrow());
    }
}
