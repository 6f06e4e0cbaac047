package velrato.android.library.neohealth.domain.model.jstyle.protocol.outgoing.settings;

/**
 * The window in which the device reminds the user to move.
 */
public final class ScheduleSettings {
    public int startHour, startMinute;
    public int endHour, endMinute;

    /** One bit a day, bit 0 Sunday to bit 6 Saturday. */
    public int weekDays;
}
