/*
 * Three public lookup tables, each indexed by an enum constant's ordinal and giving a small case
 * number, with 0 for any constant left unmapped.
 */
package velrato.android.library.neohealth.domain.model.scalecfg;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.units.MeasurementSystem;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;

/**
 * Maps enum ordinals to switch case indices.
 */
public final class SwitchMaps {

    /**
     * Sized from values(), so a new MeasurementSystem constant gets a slot that holds 0 until it
     * is mapped here.
     */
    public static final int[] $SwitchMap$velrato$android$common$structure$domain$units$MeasurementSystem = new int[MeasurementSystem.values().length];
    public static final int[] $SwitchMap$velrato$android$common$structure$data$Gender;
    public static final int[] $SwitchMap$velrato$android$library$neohealth$domain$model$onyx$device$ActivityLevel;

    static {
        // IMPERIAL maps to 1 and METRIC to 2, whatever their ordinals.
        $SwitchMap$velrato$android$common$structure$domain$units$MeasurementSystem[MeasurementSystem.IMPERIAL.ordinal()] = 1;
        $SwitchMap$velrato$android$common$structure$domain$units$MeasurementSystem[MeasurementSystem.METRIC.ordinal()] = 2;
        $SwitchMap$velrato$android$common$structure$data$Gender = new int[Gender.values().length];
        // MALE maps to 1 and FEMALE to 2.
        $SwitchMap$velrato$android$common$structure$data$Gender[Gender.MALE.ordinal()] = 1;
        $SwitchMap$velrato$android$common$structure$data$Gender[Gender.FEMALE.ordinal()] = 2;
        $SwitchMap$velrato$android$library$neohealth$domain$model$onyx$device$ActivityLevel = new int[ActivityLevel.values().length];
        // The numbering runs opposite to the ids: LEVEL_TWO (id 1) gets case 1 and LEVEL_ONE (id
        // 0) gets case 2.
        $SwitchMap$velrato$android$library$neohealth$domain$model$onyx$device$ActivityLevel[ActivityLevel.LEVEL_TWO.ordinal()] = 1;
        $SwitchMap$velrato$android$library$neohealth$domain$model$onyx$device$ActivityLevel[ActivityLevel.LEVEL_ONE.ordinal()] = 2;
    }
}
