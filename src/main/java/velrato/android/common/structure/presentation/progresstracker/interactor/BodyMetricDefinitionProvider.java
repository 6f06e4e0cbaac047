package velrato.android.common.structure.presentation.progresstracker.interactor;

import java.util.List;

import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;

/**
 * The body metric definition the progress tracker shows: the one picked last, or else the first
 * stored definition.
 */
public final class BodyMetricDefinitionProvider {
    public BodyMetricDefinitionQuery definitions;
    private BodyMetricDefinition definition;

    public BodyMetricDefinition getDefinition() {
        if (definition == null) {
            List<BodyMetricDefinition> all = definitions.queryAll();
            if (!all.isEmpty()) {
                definition = all.get(0);
            }
        }
        return definition;
    }

    /**
     * Picks another definition; the screen's presenters hear of it and load its entries.
     */
    public void setDefinition(BodyMetricDefinition definition) {
        this.definition = definition;
        ProgressTrackerEvents.publishSelectionChanged();
    }
}
