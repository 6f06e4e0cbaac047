package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import android.support.annotation.Nullable;

import velrato.android.library.neohealth.domain.model.jstyle.core.data.model.NeoHealthOneRecord;
import velrato.android.library.neohealth.domain.model.jstyle.a.c.a.DeviceProtocol;

public final class NeoHealthOneDataParser extends DeviceProtocol {

    @Nullable @Override public final Object parse(byte[][] packets) {
        // Expects at least two packets, the daily values first and the totals second; fewer
        // throws.
        byte[] actual = packets[0];
        byte[] total = packets[1];

        byte type = (byte) actual[2];

        // The device sends years as an offset from 2000, and subtracting 1 makes the month
        // zero-based.
        int year = toUnsigned(actual[3]) + 2000;
        int month = toUnsigned(actual[4]) - 1;
        int day = toUnsigned(actual[5]);

        int steps = readWord(actual, 6);
        int distance = readWord(actual,9);
        // Raw calories are in hundredths and are rounded, e.g. 12345 becomes 123.
        int calories = Math.round(readWord(actual, 12) / 100f);

        // Raw value is in hundredths of an hour, e.g. 250 becomes 2.5 hours.
        float activeHours = (readWord(total, 6) / 100f);
        int totalMinutes = readUnsigned(total, 9);
        int deepSleepMinutes = readUnsigned(total, 11);
        int lightSleepMinutes = readUnsigned(total, 13);

        // An empty date means the device has no data for this record
        if (year == 2000 && month == -1 && day == 0 || year == 0 && month == 0 && day == 0) {
            return null;
        }

        NeoHealthOneRecord result = new NeoHealthOneRecord();
        result.type = type;
        result.year = year;
        result.month = month;
        result.day = day;
        result.steps = steps;
        result.distance = distance;
        result.calories = calories;
        result.hours = activeHours;
        result.totalMinutes = totalMinutes;
        result.deepSleepMinutes = deepSleepMinutes;
        result.lightSleepMinutes = lightSleepMinutes;

        return result.build();
    }
}
