/*
 * Checks that height conversion follows the global length preference, and that Duration splits a
 * span into hours, minutes and seconds.
 */
package velrato.android.common.structure.domain.units;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.conversion.HeightConverter;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UnitConversionTest {

    @Test
    public void lengthsFollowTheUsersLengthSetting() {
        HeightConverter converter = new HeightConverter();
        // The metric flag is global preference state, so each block sets it before converting.
        BaseApplication.prefs.setLengthUsesMetric(true);
        // 70 inches × 2.54 = 177.8 cm.
        assertEquals(177.8f, converter.toUserUnit(70f, "inch"), 0.01f);
        assertEquals(180f, converter.toUserUnit(180f, "cm"), 0f);
        assertEquals(180f, converter.toCentimeters(180f), 0f);

        BaseApplication.prefs.setLengthUsesMetric(false);
        // With imperial lengths, 180 cm ÷ 2.54 ≈ 70.87 inches, the same value
        // UnitConverter.toInches gives below.
        assertEquals(70.87f, converter.toUserUnit(180f, "cm"), 0.01f);
        assertEquals(177.8f, converter.toCentimeters(70f), 0.01f);
        assertEquals(70.87f, UnitConverter.toInches(180f), 0.01f);
    }

    @Test
    public void durationsSplitIntoHoursMinutesSecondsUpToADay() {
        // 5000 s = 1 h (3600 s) + 23 min (1380 s) + 20 s.
        Duration duration = new Duration(5000L, TimeUnit.SECONDS);
        assertEquals(1, duration.hours);
        assertEquals(23, duration.minutes);
        assertEquals(20, duration.seconds);
        assertEquals(5000, duration.totalSeconds());
        // A span of two days reports zero total seconds; the split only covers spans up to a day.
        assertEquals(0, new Duration(2L, TimeUnit.DAYS).totalSeconds());
    }
}
