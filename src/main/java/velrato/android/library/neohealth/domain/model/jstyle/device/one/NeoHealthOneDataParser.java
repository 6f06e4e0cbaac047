/*
 * Builds one day's activity and sleep record from a pair of device packets. The first packet
 * carries a record-type byte, a BCD date and three activity counters; the second carries three
 * values read from its counters. Each value is copied into the DailyRecordBuilder field it is
 * assigned to below; for example, the counter at offset 9 goes into runningSteps. An all-zero date
 * yields null, so callers must skip that day.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import android.support.annotation.Nullable;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecordBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.BasePacketParser;

public final class NeoHealthOneDataParser extends BasePacketParser {

    /**
     * Precondition: packets has at least two arrays, and each is long enough for the highest
     * offsets read here (14 for the first, 14 for the second).
     */
    @Nullable @Override public final Object parse(byte[][] packets) {
        byte[] actual = packets[0];
        byte[] total = packets[1];

        // The type byte at offset 2 is stored as daysAgo.
        byte type = (byte) actual[2];

        int year = fromBcd(actual[3]) + 2000;
        // The month is made zero-based: BCD byte 0x12 decodes to 12 and is stored as 11.
        int month = fromBcd(actual[4]) - 1;
        int day = fromBcd(actual[5]);

        int steps = readUint24(actual, 6);
        int distance = readUint24(actual,9);
        // Calories arrive in hundredths and are rounded: 12345 becomes 123.45, which rounds to
        // 123.
        int calories = Math.round(readUint24(actual, 12) / 100f);

        // The distance in km is in hundredths, e.g. 250 becomes 2.5 km.
        float activeHours = (readUint24(total, 6) / 100f);
        int totalMinutes = readUint16(total, 9);
        int deepSleepMinutes = readUint16(total, 11);
        int lightSleepMinutes = readUint16(total, 13);

        // An empty date means the device has no data for this record
        if (year == 2000 && month == -1 && day == 0 || year == 0 && month == 0 && day == 0) {
            return null;
        }

        DailyRecordBuilder result = new DailyRecordBuilder();
        result.daysAgo = type;
        result.year = year;
        result.month = month;
        result.day = day;
        result.totalSteps = steps;
        result.runningSteps = distance;
        result.calories = calories;
        result.distanceKm = activeHours;
        result.durationMinutes = totalMinutes;
        result.sleepMinutesAm = deepSleepMinutes;
        result.sleepMinutesPm = lightSleepMinutes;

        return result.build();
    }
}
