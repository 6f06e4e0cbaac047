package velrato.android.library.neohealth.domain.model.composition;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.Length;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.Weight;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.units.MeasurementSystem;

public final class MeasurementResponseDecoder {

    /**
     * Big-endian 16-bit value. Only the lsb is masked, so an msb of 0x80 or above gives a negative
     * result. Example: 0x02, 0xE4 gives 740.
     */
    private static int combineBytes(byte msb, byte lsb) {
        // need to mask lsb since the conversion from byte to int will affect the 32-bit int,
        // by filling with 1's
        return msb << 8 | lsb & 0xff;
    }

    public MeasurementSystem unitSystem;
    public WeightConverter unitConverter;

    /**
     * Expects at least 16 bytes; a shorter array throws ArrayIndexOutOfBoundsException. Bytes 2
     * and 3 carry the user flags and height.
     */
    public final MeasurementResponse parse(byte[] response) {
        // Weight comes first because fat, fat-free and bone mass reuse its value and unit.
        final Weight weight = resolveBodyWeight(response);
        float fatPercent = extractFatPercent(response[6], response[7]);
        final Weight fatMass = resolveFatMass(weight, fatPercent);
        final Weight fatFreeMass = resolvedFatFree(weight, fatPercent);
        final Weight boneMass = resolveBoneMass(weight, response[8]);
        float boneMassPercent = boneMass.value / weight.value * 100f;
        float musclePercent = resolvedMusclePercent(response[9], response[10], response[2], response[3]);
        final Weight muscleMass = resolveMuscleMass(weight, musclePercent);
        // Unsigned single byte, 0 to 255.
        int visceralFat = response[11] & 0xFF;
        // Stored in tenths of a percent: 0x01, 0xF4 (500) gives 50.0.
        float bodyWaterPercent = ((float) combineBytes(response[12], response[13])) / 10f;
        int metabolicRate = combineBytes(response[14], response[15]);

        // After we've given everything each field a value, we're ready to construct the body.
        MeasurementResponse measurementResponse = new MeasurementResponse(
                weight,
                fatPercent,
                fatMass,
                fatFreeMass,
                boneMassPercent,
                muscleMass,
                musclePercent,
                boneMass,
                visceralFat,
                bodyWaterPercent,
                metabolicRate
        );

        return measurementResponse;
    }

    /**
     * Our body's weight is in KG's by default, so we'll check if we're using imperial units
     * and convert if necessary.
     */
    Weight resolveBodyWeight(byte[] response) {
        // Stored in tenths of a kg: 740 gives 74.0 kg.
        float bodyWeightInKGs = (float) combineBytes(response[4], response[5]) / 10.f;
        Weight weight = new Weight(bodyWeightInKGs, WeightUnit.KG);

        // Any other system, including null, keeps kg.
        if (unitSystem == MeasurementSystem.IMPERIAL) {
            weight = WeightConverter.toLbs(weight);
        }

        return weight;
    }

    /**
     * The fat percentage, stored in tenths of a percent.
     */
    static float extractFatPercent(byte high, byte low) {
        return ((float) combineBytes(high, low) / 10.f);
    }

    /**
     * Based on the fat percentage and the already-resolved weight, we'll calculate
     * the fat mass in the same unit as the weight.
     */
    Weight resolveFatMass(final Weight weight, final float fatPercent) {
        // Example: 22.0 percent of 74.0 kg gives 16.28 kg.
        final float extractedFatPercentRatio = (fatPercent / 100);

        final float calculatedFatMassValue = weight.value * extractedFatPercentRatio;

        return new Weight(calculatedFatMassValue, weight.unit);
    }

    /**
     * Based on the fat percentage and the already-resolved weight, we'll calculate
     * the fat-free mass in the same unit as the weight.
     */
    Weight resolvedFatFree(final Weight weight, final float fatPercent) {
        final float extractedFatPercentRatio = (fatPercent / 100);
        final float calculatedFatFreeMass;

        // A zero or negative fat percentage yields 0, not the full weight. Otherwise 74.0 kg with
        // 22.0 percent gives 57.72 kg.
        if (fatPercent > 0) {
            calculatedFatFreeMass = weight.value * (1 - extractedFatPercentRatio);
        } else {
            calculatedFatFreeMass = 0.f;
        }

        return new Weight(calculatedFatFreeMass, weight.unit);
    }

    /**
     * Unlike the percentages, the bone mass has its own unit of measurement, which
     * based on whether or not we're using imperial, may need to be converted.
     */
    Weight resolveBoneMass(final Weight weight, final byte boneMassTenths) {
        // Unsigned byte in tenths of a kg, so at most 25.5 kg before conversion. 200 gives 20.0
        // kg.
        float boneMassValue = (float) (boneMassTenths & 0xFF);
        final float boneMassInKGs = boneMassValue * 0.1f;
        Weight boneMass = new Weight(boneMassInKGs, WeightUnit.KG);

        if (unitSystem == MeasurementSystem.IMPERIAL) {
            boneMass = WeightConverter.toLbs(boneMass);
        }

        return boneMass;
    }

    /**
     * The raw muscle percentage is scaled by a factor that depends on the user's gender and height.
     */
    float resolvedMusclePercent(byte high, byte low, byte userFlags, byte userHeight) {
        float musclePercent = (float) combineBytes(high, low) / 10.f;

        final Gender gender;
        // Only the top bit of the flags byte selects male; all other bits are ignored.
        if ((userFlags & 0x80) == 128) {
            gender = Gender.MALE;
        } else {
            gender = Gender.FEMALE;
        }

        // Height is one unsigned byte, so 0 to 255 cm.
        float heightInCm = new Length(userHeight & 0xFF, LengthUnit.CM).value;
        // Factors 0.72, 0.65 and 0.6 apply by band: female below 165, 165 to 175, above 175 cm;
        // male below 178, 178 to 185, above 185 cm. Example: raw 500 for a male of 180 cm gives
        // 50.0 × 0.65 = 32.5.
        if (gender == Gender.FEMALE) {
            if (heightInCm < 165f) {
                musclePercent *= 0.72f;
            } else if (heightInCm >= 165f && heightInCm <= 175f) {
                musclePercent *= 0.65f;
            } else if (heightInCm > 175f) {
                musclePercent *= 0.6f;
            }
        } else if (gender == Gender.MALE) {
            if (heightInCm < 178f) {
                musclePercent *= 0.72f;
            } else if (heightInCm >= 178f && heightInCm <= 185f) {
                musclePercent *= 0.65f;
            } else if (heightInCm > 185f) {
                musclePercent *= 0.6f;
            }
        }

        return musclePercent;
    }

    /**
     * Based on the muscle percentage and the already-resolved weight from earlier,
     * we'll calculate the mass-amount of our muscles.
     */
    Weight resolveMuscleMass(final Weight weight, final float musclePercent) {
        // Same unit as weight. 32.5 percent of 74.0 kg gives 24.05 kg.
        float muscleMass = (musclePercent / 100) * weight.value;
        return new Weight(muscleMass, weight.unit);
    }
}
