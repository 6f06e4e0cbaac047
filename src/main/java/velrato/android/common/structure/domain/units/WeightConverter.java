/*
 * Converts Weight values between kilograms and pounds toward the unit from
 * UserProfile.getWeightUnit(), using 0.45359236 kg per pound. Converted values lose their sign,
 * while returned-as-is weights keep it.
 */
package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.UserProfile;

public final class WeightConverter {
    public UserProfile settings;

    public static float kgToLbs(float kg) {
        kg = Math.abs(kg);
        return kg * 1.0F / 0.45359236F;
    }

    public static Weight toLbs(Weight weight) {
        // Only KG input produces a new Weight, so 10 kg becomes about 22.05 lbs; weights in any
        // other unit come back as the same object.
        return weight.unit == WeightUnit.KG ? new Weight(kgToLbs(weight.value), WeightUnit.LBS) : weight;
    }

    public static Weight toUserUnit(Weight weight) {
        Weight converted;
        // A weight already in the user's unit, or in a unit other than KG or LBS, is returned
        // unchanged.
        if (weight.unit.equals(UserProfile.getWeightUnit()))
            converted = weight;
        else if (weight.unit.equals(WeightUnit.KG)) {
            converted = toLbs(weight);
        } else if (weight.unit.equals(WeightUnit.LBS)) {
            // lbs to kg
            converted = weight.unit == WeightUnit.LBS ? new Weight(Math.abs(weight.value) * 0.45359236F, WeightUnit.KG) : weight;
        } else {
            converted = weight;
        }
        return converted;
    }
}
