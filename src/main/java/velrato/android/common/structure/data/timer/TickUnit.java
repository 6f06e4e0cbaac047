package velrato.android.common.structure.data.timer;

/**
 * Denotes a time unit in the shortest accurate measurement (ie. a UI with seconds should be
 * given TickUnit#SECONDS, a UI with minutes+seconds should be given TickUnit#TENTH_OF_A_SECOND
 * so the UI updates every displayed second and the ticking becomes more smooth).
 */
public enum TickUnit {

    /**
     * Values are milliseconds per tick. They are used both as the tick interval and as the step
     * that is added or subtracted.
     */
    SECONDS(1000),
    TENTH_OF_A_SECOND(100);

    private int mValue;

    TickUnit(int value) {
        mValue = value;
    }

    public final int getValue() {
        return mValue;
    }
}
