/*
 * Lists the kinds of set amount, each with a numeric id and a display suffix. fromId maps an id
 * back to its constant and throws IllegalArgumentException for any id other than 0 or 1.
 */
package velrato.android.common.structure.domain.model.workout.set;

/**
 * Define the unit of a set.
 *
 * Example: 10 Seconds, 10 Reps
 */
public enum SetType {
    REPS(0, "x"),
    SECONDS(1, "s");

    private int id;

    public final int getId() {
        return id;
    }

    public final String getUnit() {
        return unit;
    }

    private String unit;

    SetType(int id, String unit) {
        this.id = id;
        this.unit = unit;
    }

    public static SetType fromId(int id) {
        for (SetType s : values()) {
            if (s.getId() == id) {
                return s;
            }
        }
        throw new IllegalArgumentException("Unknown set type for id : " + id);
    }
}
