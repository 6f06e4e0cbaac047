package velrato.android.common.structure.domain.model.workout.set;

import velrato.android.common.structure.data.units.Weight;

/**
 * Represents a set :
 *
 * - 10 seconds / 12 reps
 * - 0 or 10 kg
 * - 15 seconds rest
 */
public final class ExerciseSet {

    /**
     * Reps or seconds, depending on type. Only rest can change after construction.
     */
    public final int amount;
    public final Weight load;
    public final SetType type;
    public int rest;

    public ExerciseSet(int amount, Weight load, SetType setType, int rest) {
        this.amount = amount;
        this.load = load;
        this.type = setType;
        this.rest = rest;
    }

    /**
     * @return the amount of reps or seconds, depending on the setType
     */
    public final int getAmount() {
        return amount;
    }
}
