/*
 * Holds the unit system and the Onyx device for sync code. Both are assigned from outside.
 */
package velrato.android.library.neohealth.domain.model.scalecfg;

import velrato.android.common.structure.domain.units.MeasurementSystem;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;

public final class OnyxSyncHelper {

    public MeasurementSystem unitSystem;
    public NeoHealthChecker device;
}
