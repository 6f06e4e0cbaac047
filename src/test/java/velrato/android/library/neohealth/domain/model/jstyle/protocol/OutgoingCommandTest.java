/*
 * Checks the exact bytes each outgoing command builds, against a packet written out by hand. The
 * helper fills the head from its arguments and computes the checksum byte itself, so each
 * assertion lists only code and payload. The notification test adds the rules for the length byte
 * and name length.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.library.neohealth.domain.model.jstyle.core.command.item.HeartRateMeasuringItem;
import velrato.android.library.neohealth.domain.model.jstyle.core.command.item.HeartRateModeItem;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.ConfigCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.DistanceUnitCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.IntervalCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.NotificationCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.NotificationType;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.ScheduleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command.StatusRequestCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.sleep.SleepDataRequest;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.request.notification.StopForwardingPacket;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.setting.device.DeviceName;

/**
 * Every command is 16 bytes: its code, the payload, zeros, and the low byte of the sum of the
 * first 15 bytes last.
 */
public class OutgoingCommandTest {

    /** The expected packet, written out: code, payload, zero fill, sum of bytes 0 to 14. */
    private static byte[] packet(int... head) {
        // Bytes not given in head stay zero, which gives the zero fill.
        byte[] bytes = new byte[16];
        int sum = 0;
        for (int i = 0; i < head.length; i++) {
            bytes[i] = (byte) head[i];
            // The sum uses the int arguments, so values like 0xFF count as 255, not as the byte
            // −1.
            sum += head[i];
        }
        // The cast keeps the low 8 bits. For packet(0x4D, 0xFF) the sum 0x14C becomes 0x4C, and
        // for packet(0x0F, 0x01) it becomes 0x10.
        bytes[15] = (byte) sum;
        return bytes;
    }

    @Test
    public void eachCommandEncodesItsCodeAndPayload() {
        // Miles are 1 and kilometres 0 in the same payload byte.
        assertArrayEquals(packet(0x0F, 0x01), new DistanceUnitCommand(DistanceUnit.MILES).packet.data);
        assertArrayEquals(packet(0x0F, 0x00), new DistanceUnitCommand(DistanceUnit.KM).packet.data);
        assertArrayEquals(packet(0x37, 0x01), new ConfigCommand(ConfigCommand.Config._12_HOUR).packet.data);
        // 10000 steps = 0x002710, most significant byte first.
        assertArrayEquals(packet(0x0B, 0x00, 0x27, 0x10), new IntervalCommand(10000).packet.data);
        assertArrayEquals(packet(0x07, 0x00), new StatusRequestCommand().packet.data);
        // The argument 3 goes straight into the first payload byte.
        assertArrayEquals(packet(0x43, 0x03), new SleepDataRequest(3).packet.data);
        // 8:30 to 18:00 in BCD, Monday to Friday.
        assertArrayEquals(packet(0x25, 0x08, 0x30, 0x18, 0x00, 0x3E), new ScheduleCommand(8, 30, 18, 0, 0x3E).packet.data);
        // The name goes in as one character per byte, right after the code.
        assertArrayEquals(packet(0x3D, 'N', 'E', 'O', '-', '1', '2'), new DeviceName("NEO-12").packet.data);
        assertArrayEquals(packet(0x2C, 0x01), new HeartRateModeItem().packet.data);
        assertArrayEquals(packet(0x19, 0x01), new HeartRateMeasuringItem(true).packet.data);
        // Shares the 0x4D code with notifications and differs only in its payload 0xFF.
        assertArrayEquals(packet(0x4D, 0xFF), new StopForwardingPacket().packet.data);
    }

    @Test
    public void notificationCarriesSlotIdCappedLengthAndTwelveCharacters() {
        // SMS in the second slot has id 0x12; the length is capped at 24 and the name cut at 12.
        byte[] expected = packet(0x4D, 0x12, 24, 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L');
        assertArrayEquals(expected,
                new NotificationCommand(NotificationType.SMS, NotificationCommand.Slot.SECOND, "ABCDEFGHIJKLMN", 30).packet.data);
        // A length under the cap is kept as given, 3, and a name shorter than twelve characters is
        // followed by zeros.
        assertArrayEquals(packet(0x4D, 0x00, 3, 'B', 'o', 'b'),
                new NotificationCommand(NotificationType.CALL, NotificationCommand.Slot.FIRST, "Bob", 3).packet.data);
    }
}
