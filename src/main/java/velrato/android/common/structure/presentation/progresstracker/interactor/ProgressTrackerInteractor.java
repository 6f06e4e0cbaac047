package velrato.android.common.structure.presentation.progresstracker.interactor;

import java.util.Collections;

import rx.Single;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.SaveBodyMetricEntry;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.state.SelectionState;

/**
 * What the progress tracker screen does with body metrics: which definition it shows, the entries
 * and metrics selected, and saving an entered value.
 */
public class ProgressTrackerInteractor {

    /**
     * Told when the shown data changed, for example after an entry was saved.
     */
    public interface Listener {
        void onChanged();
    }

    public Listener listener;
    public BodyMetricDefinitionProvider definitionProvider;
    public MetricEntryList entrySelection = new MetricEntryList();
    public SelectionState selectionState = new SelectionState();
    public BodyMetricDataMapper metricRepository;
    public BodyMetricDefinitionQuery definitionRepository;
    public BodyMetricCalculator calculator;
    public Tier tier;

    /**
     * Drops the selected entries; the list leaves its editing mode.
     */
    public void clearSelection() {
        entrySelection.selected.clear();
        ProgressTrackerEvents.publishReset();
    }

    /**
     * Entries of a Pro metric can only be added with Pro.
     */
    public boolean isMaximumReached() {
        return definitionProvider.getDefinition().proOnly && tier != Tier.PRO;
    }

    public void addToSelection(BodyMetricDefinition definition) {
        selectionState.selectedKeys.add(definition.key);
        selectionState.removedKeys.remove(definition.key);
    }

    /**
     * Stores a value the user entered, in the user's unit, as a manual entry of the shown
     * definition on the given date; it replaces an entry of that day.
     */
    public Single<Integer> saveMetric(DateTime date, float value) {
        BodyMetricDefinition definition = definitionProvider.getDefinition();
        BodyMetric metric = new BodyMetric(BaseApplication.prefs.getUserId(), definition.key,
                calculator.convertToMetric(value, definition), date, definition.unitMetric, true);
        return new SaveBodyMetricEntry(Collections.singletonList(metric)).query();
    }
}
