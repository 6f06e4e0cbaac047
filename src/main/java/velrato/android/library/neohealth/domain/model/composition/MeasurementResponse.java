package velrato.android.library.neohealth.domain.model.composition;

import velrato.android.common.structure.data.units.Weight;

/**
 * Immutable result of one decoded reading. The Weight fields share the unit the decoder chose, kg
 * or lb.
 */
public class MeasurementResponse {

    public final Weight weight;

    public final float bmi;

    public final float fatPercent;

    public final Weight fatMass;

    public final Weight fatFreeMass;

    public final float musclePercent;

    public final Weight muscleMass;

    public final int visceralFat;

    public final Weight boneMass;

    public final float bodyWaterPercent;

    public final int metabolicRate;

    /** The same readings under the names the result screen reads them by. */
    public final float fatPercentage;

    public final float musclePercentage;

    public final float boneMassPercentage;

    public final float bodyWater;

    /** The metabolic rate: the kcal a day that keep the weight. */
    public final int dailyCalorieAdvice;

    /**
     * Package-private, so only this package builds it. The parameter order differs from the field
     * order, so match arguments by position with care.
     */
    MeasurementResponse(Weight weight, float bmi, Weight fatMass, Weight fatFreeMass, float fatPercent,
                               Weight muscleMass, float musclePercent, Weight boneMass, int visceralFat,
                               float bodyWaterPercent, int metabolicRate) {
        this.weight = weight;
        this.bmi = bmi;
        this.fatMass = fatMass;
        this.fatFreeMass = fatFreeMass;
        this.fatPercent = fatPercent;
        this.muscleMass = muscleMass;
        this.musclePercent = musclePercent;
        this.boneMass = boneMass;
        this.visceralFat = visceralFat;
        this.bodyWaterPercent = bodyWaterPercent;
        this.metabolicRate = metabolicRate;
        // The decoder hands the fat percentage in as bmi (fat mass is weight x bmi / 100) and the
        // bone mass share of the weight as fatPercent.
        this.fatPercentage = bmi;
        this.musclePercentage = musclePercent;
        this.boneMassPercentage = fatPercent;
        this.bodyWater = bodyWaterPercent;
        this.dailyCalorieAdvice = metabolicRate;
    }
}
