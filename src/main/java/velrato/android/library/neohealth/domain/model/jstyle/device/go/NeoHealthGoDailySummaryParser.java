package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.support.annotation.Nullable;

import velrato.android.library.neohealth.domain.model.jstyle.core.data.model.DailySummaryBuilder;
import velrato.android.library.neohealth.domain.model.jstyle.a.c.a.DeviceProtocol;

/**
 * A daily summary spans two packets: the first holds index, date, steps and distance, the second
 * calories and active minutes.
 */
public final class NeoHealthGoDailySummaryParser extends DeviceProtocol {

    @Override
    @Nullable
    public final Object parseRecord(byte[][] bytes) {

        // At least two packets are required; fewer throws ArrayIndexOutOfBoundsException.
        byte[] firstSummary = bytes[0];
        byte[] secondSummary = bytes[1];
        byte recordIndex = firstSummary[2];

        // The year is an offset from 2000, e.g. a decoded 17 gives 2017.
        int year = decodeByte(firstSummary[3]) + 2000;
        int month = decodeByte(firstSummary[4]) - 1; // month start with "0" in java.
        int day = decodeByte(firstSummary[5]);
        int steps = readInt(firstSummary, 6);
        // Distance arrives in hundredths and is rounded, e.g. 12345 becomes 123.
        int distance = (int)Math.round((readInt(firstSummary, 12) / 100f));

        // Calories are also in hundredths, e.g. 4567 gives 45.67.
        float kilocalories = readInt(secondSummary, 6) / 100f;
        int minutes = readShort(secondSummary, 9);

        // An all-zero date reads as 2000, -1, 0 after the offsets above; such records are dropped
        // and null is returned.
        if ((year == 2000 && month == -1 && day == 0) || (year == 0 && month == 0 && day == 0)) {
            // Invalid data
            return null;
        }

        DailySummaryBuilder builder = new DailySummaryBuilder();
        builder.recordIndex = recordIndex;
        builder.year = year;
        builder.month = month;
        builder.day = day;
        builder.steps = steps;
        builder.distance = distance;
        builder.kilocalories = kilocalories;
        builder.minutes = minutes;
        return builder.build();
    }
}
