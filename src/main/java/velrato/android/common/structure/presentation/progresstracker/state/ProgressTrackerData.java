/*
 * Bundles the progress tracker's collaborators in one object, filled field by field by
 * ProgressTrackerDataFactory. It offers two shortcuts: the current body metric definition and the
 * number of selected entries.
 */
package velrato.android.common.structure.presentation.progresstracker.state;

import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.presentation.progresstracker.interactor.BodyMetricDefinitionProvider;
import velrato.android.common.structure.presentation.progresstracker.interactor.MetricEntryList;

public final class ProgressTrackerData {
    public BodyMetricDefinitionProvider definitionProvider;
    public MetricEntryList entryList;
    /**
     * Package-private, unlike its siblings, so only code in this package, such as the factory,
     * assigns or reads it.
     */
    BodyMetricDataMapper metricRepository;
    public BodyMetricDatabase metricStore;
    public Tier preferences;

    public final BodyMetricDefinition getBodyMetricDefinition() {
        return this.definitionProvider.getDefinition();
    }

    /**
     * Counts the entries currently selected in entryList.
     */
    public final int getSelectedCount() {
        return this.entryList.selected.size();
    }
}
