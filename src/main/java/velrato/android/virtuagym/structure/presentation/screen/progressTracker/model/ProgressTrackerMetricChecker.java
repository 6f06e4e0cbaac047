package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model;

import java.util.Arrays;

import velrato.android.common.structure.presentation.progresstracker.interactor.ProgressTrackerInteractor;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;

/**
 * Progress tracker interactor that also checks the selected metric against the metric types supported by NeoHealth.
 */
public final class ProgressTrackerMetricChecker extends ProgressTrackerInteractor {

    /**
     * Must be set before isMetricTracked is called; its supported types are what the selected
     * definition key is compared with.
     */
    public NeoHealthChecker onyxDevice;

    /**
     * Returns whether the type of the selected metric is one of the metric types supported by NeoHealth.
     */
    public final boolean isMetricTracked() {
        // Matching uses exact string equality, so any difference in case or spelling counts as not
        // tracked.
        String selectedType = definitionProvider.getDefinition().key;
        return Arrays.asList(onyxDevice.getNames()).contains(selectedType);
    }

}
