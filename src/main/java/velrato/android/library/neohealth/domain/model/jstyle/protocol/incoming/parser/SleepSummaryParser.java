package velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.SleepSummary;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;

import java.util.Calendar;
import java.util.List;

public final class SleepSummaryParser extends BasePacketParser<SleepSummary> {

    /*
     * Adds 15 minutes for each flagged sleep record, split into the time before and from 6 PM.
     * The date is taken from the first record that has a valid date.
     */
    public static SleepSummary parse(List<DevicePacket> packets) {
        // If no packet carries a date, date stays null and the SleepSummary constructor throws,
        // and this includes an empty list. Each packet needs at least seven bytes.
        DateTime date = null;
        int sleepFrom6Pm = 0, sleepTill6Pm = 0;
        int sleepDuration = 15;

        for (int i = 0; i < packets.size(); i++) {
            DevicePacket packet = packets.get(i);
            byte[] packetData = packet.data;

            byte command = packetData[0];

            int year = fromBcd(packetData[2]) + 2000,
                    month = fromBcd(packetData[3]) - 1,
                    day = fromBcd(packetData[4]);

            // All-zero date bytes mean no date. The date is checked before the type filter, so a
            // packet of any type can supply it.
            boolean isValidDate = year != 2000 || (month > 0 || day > 0);
            if (isValidDate && date == null) {
                // Calendar keeps the current time of day and default time zone; only the date
                // fields change.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                date = DateTime.ofMillis(calendar.getTimeInMillis());
            }

            // The byte is signed, so values from 0x80 up are negative and count as before 6 PM.
            byte timeSection = packetData[5]; // Sections from 72 (0x48) onwards count as from 6 PM
            boolean isFlagged = packetData[6] == -1;

            // We only need the sleep packets
            boolean isWrongType = command != 0x43;
            if (isWrongType) {
                continue;
            }

            // Only sections whose flag byte is 0xFF are counted.
            if (!isFlagged) {
                continue;
            }

            if (timeSection >= 72) {
                // For example, four flagged sections at 0x50 add 60 minutes here.
                sleepFrom6Pm = sleepFrom6Pm + sleepDuration;
            } else {
                sleepTill6Pm = sleepTill6Pm + sleepDuration;
            }

        }

        return new SleepSummary(date, sleepTill6Pm, sleepFrom6Pm);
    }
}
