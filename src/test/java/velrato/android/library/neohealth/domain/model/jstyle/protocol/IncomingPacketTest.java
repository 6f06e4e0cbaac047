/*
 * Checks how incoming 16-byte packets decode into day records and sleep summaries. The day totals
 * of the One and Go devices each come as two packets, passed together to their parser, which joins
 * them into one record. Sleep sections come as separate packets that the summary parser adds up
 * for one day. Dates are read back through the record's calendar.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDailySummaryParser;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDataParser;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.SleepSummary;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.SleepSummaryParser;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

import java.util.Arrays;
import java.util.Calendar;

public class IncomingPacketTest {

    /**
     * Pads to 16 bytes with zeros. Values above 127, such as 0xE8, become negative bytes with the
     * same bits.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[16];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    private static void assertDate(int year, int month, int day, DailyRecord record) {
        Calendar calendar = record.date.toCalendar();
        assertEquals(year, calendar.get(Calendar.YEAR));
        // The month is compared with Calendar's zero-based constants, such as Calendar.MARCH.
        assertEquals(month, calendar.get(Calendar.MONTH));
        assertEquals(day, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void oneTotalsOfADayDecodeToSteps() {
        // Day 1 back, 15 March 2024 in BCD; 8000 steps, 1000 running, 345.67 kcal; then 6.20 km,
        // 75 active minutes, 300 and 60 minutes of sleep.
        byte[] day = bytes(0x07, 0x00, 0x01, 0x24, 0x03, 0x15, 0x00, 0x1F, 0x40, 0x00, 0x03, 0xE8, 0x00, 0x87, 0x07);
        byte[] totals = bytes(0x07, 0x00, 0x01, 0x24, 0x03, 0x15, 0x00, 0x02, 0x6C, 0x00, 0x4B, 0x01, 0x2C, 0x00, 0x3C);

        // The two packets go in order, day first, then totals. The result is cast because parse
        // returns a more general type.
        DailyRecord record = (DailyRecord) new NeoHealthOneDataParser().parse(new byte[][]{day, totals});

        assertDate(2024, Calendar.MARCH, 15, record);
        assertEquals(8000, record.totalSteps);
        // 345.67 kcal rounds to 346.
        assertEquals(346, record.calories);
        assertEquals(6.2f, record.distanceKm, 0.001f);
        assertEquals(75, record.durationMinutes);
        assertEquals(300, record.sleepMinutesAm);
        assertEquals(60, record.sleepMinutesPm);
        // An empty date is a day without data.
        assertNull(new NeoHealthOneDataParser().parse(new byte[][]{bytes(0x07), bytes(0x07)}));
    }

    @Test
    public void goSummaryOfADayDecodesToSteps() {
        byte[] first = bytes(0x07, 0x00, 0x00, 0x23, 0x12, 0x31, 0x00, 0x30, 0x39, 0, 0, 0, 0x00, 0x30, 0x39);
        byte[] second = bytes(0x07, 0x00, 0x00, 0x23, 0x12, 0x31, 0x00, 0x01, 0xF4, 0x00, 0x2D);

        // The Go parser takes the same two-packet shape, but with its own layout.
        DailyRecord record = (DailyRecord) new NeoHealthGoDailySummaryParser().parse(new byte[][]{first, second});

        assertDate(2023, Calendar.DECEMBER, 31, record);
        assertEquals(12345, record.totalSteps);
        // 123 kcal, 5.0 km and 45 active minutes for the same day as the 12345 steps.
        assertEquals(123, record.calories);
        assertEquals(5.0f, record.distanceKm, 0.001f);
        assertEquals(45, record.durationMinutes);
    }

    @Test
    public void flaggedSectionsOfADayAddUpToSleepBeforeAndFrom6Pm() {
        // All the sleep packets start with 0x43, the code SleepDataRequest sends. The last one
        // uses 0x07, the status request code, instead.
        DevicePacket morning = new DevicePacket(bytes(0x43, 0xF0, 0x24, 0x03, 0x15, 0x05, 0xFF));
        DevicePacket evening = new DevicePacket(bytes(0x43, 0xF0, 0x24, 0x03, 0x15, 0x50, 0xFF));
        DevicePacket awake = new DevicePacket(bytes(0x43, 0xF0, 0x24, 0x03, 0x15, 0x51, 0x00));
        DevicePacket otherCommand = new DevicePacket(bytes(0x07, 0xF0, 0x24, 0x03, 0x15, 0x52, 0xFF));

        SleepSummary summary = SleepSummaryParser.parse(
                Arrays.asList(morning, morning, evening, evening, evening, evening, awake, otherCommand));

        // Two morning packets give 30 minutes and four evening ones give 60, so each counted
        // section is 15 minutes. The awake packet and the one with the other command code add
        // nothing.
        assertEquals(30, summary.sleepTill6Pm);
        assertEquals(60, summary.sleepFrom6Pm);
        // The summary takes its date from the packets: 15 March 2024.
        Calendar calendar = summary.date.toCalendar();
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(15, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
