package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.support.annotation.Nullable;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecordBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.BasePacketParser;

/**
 * A daily summary spans two packets: the first holds index, date, steps and calories, the second
 * distance and active minutes.
 */
public final class NeoHealthGoDailySummaryParser extends BasePacketParser {

    @Override
    @Nullable
    public final Object parse(byte[][] bytes) {

        // At least two packets are required; fewer throws ArrayIndexOutOfBoundsException.
        byte[] firstSummary = bytes[0];
        byte[] secondSummary = bytes[1];
        byte recordIndex = firstSummary[2];

        // The year is an offset from 2000, e.g. a decoded 17 gives 2017.
        int year = fromBcd(firstSummary[3]) + 2000;
        int month = fromBcd(firstSummary[4]) - 1; // month start with "0" in java.
        int day = fromBcd(firstSummary[5]);
        int steps = readUint24(firstSummary, 6);
        // The calories at offset 12 arrive in hundredths and are rounded, e.g. 12345 becomes 123.
        int distance = (int)Math.round((readUint24(firstSummary, 12) / 100f));

        // The distance in km is also in hundredths, e.g. 4567 gives 45.67.
        float kilocalories = readUint24(secondSummary, 6) / 100f;
        int minutes = readUint16(secondSummary, 9);

        // An all-zero date reads as 2000, -1, 0 after the offsets above; such records are dropped
        // and null is returned.
        if ((year == 2000 && month == -1 && day == 0) || (year == 0 && month == 0 && day == 0)) {
            // Invalid data
            return null;
        }

        DailyRecordBuilder builder = new DailyRecordBuilder();
        builder.daysAgo = recordIndex;
        builder.year = year;
        builder.month = month;
        builder.day = day;
        builder.totalSteps = steps;
        builder.calories = distance;
        builder.distanceKm = kilocalories;
        builder.durationMinutes = minutes;
        return builder.build();
    }
}
