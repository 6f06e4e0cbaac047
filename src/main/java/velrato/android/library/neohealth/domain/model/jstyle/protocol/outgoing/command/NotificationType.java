/*
 * Pairs each notification kind with two id bytes. NotificationCommand puts the first byte into the
 * payload for slot FIRST and the second byte for slot SECOND.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.command;

public enum NotificationType {
    CALL((byte) 0x00, (byte) 0x10),
    WHATSAPP((byte) 0x04, (byte) 0x14),
    SMS((byte) 0x02, (byte) 0x12);

    private byte mSetId;
    private byte mShowId;

    NotificationType(byte setId, byte showId) {
        mSetId = setId;
        mShowId = showId;
    }

    public final byte getFirstId() {
        return mSetId;
    }

    public final byte getSecondId() {
        return mShowId;
    }
}
