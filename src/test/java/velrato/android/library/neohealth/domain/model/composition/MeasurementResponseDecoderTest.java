/*
 * Decodes one fixed scale reading with the metric system and checks each figure against a value
 * worked out by hand. These include weight, fat and fat-free mass, muscle, visceral fat, water and
 * metabolic rate.
 */
package velrato.android.library.neohealth.domain.model.composition;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.units.MeasurementSystem;

public class MeasurementResponseDecoderTest {

    /** A reading of the Onyx scale for a man of 180 cm. */
    private static final byte[] READING = {(byte) 0xCF, 0x00, (byte) 0x80, (byte) 180, 0x02, (byte) 0xE4, 0x00, (byte) 0xDC,
            0x1E, 0x01, (byte) 0xF4, 0x09, 0x01, (byte) 0xF4, 0x06, 0x40};

    @Test
    public void scaleReadingDecodesToWeightAndComposition() {
        MeasurementResponseDecoder decoder = new MeasurementResponseDecoder();
        // The unit system must be set before parse. Metric is why the weight comes back in
        // kilograms.
        decoder.unitSystem = MeasurementSystem.METRIC;

        MeasurementResponse response = decoder.parse(READING);

        assertEquals(74.0f, response.weight.value, 0.001f);
        assertEquals(WeightUnit.KG, response.weight.unit);
        // 22.0 % of 74.0 kg, to one decimal.
        assertEquals(16.3f, response.fatMass.value, 0.001f);
        // Fat-free mass subtracts the rounded fat mass: 74.0 − 16.3 = 57.7. Subtracting the
        // unrounded 16.28 would give 57.72, which the 0.001 tolerance rejects.
        assertEquals(57.7f, response.fatFreeMass.value, 0.001f);
        // 50.0 scaled by 0.65 for a man between 178 and 185 cm.
        assertEquals(32.5f, response.musclePercent, 0.001f);
        assertEquals(9, response.visceralFat);
        assertEquals(50.0f, response.bodyWaterPercent, 0.001f);
        assertEquals(1600, response.metabolicRate);
    }
}
