/*
 * Turns a selected body composition list item into a metric selection. It looks through the
 * presenter's loaded definitions for one whose name equals the item's name and, when one matches,
 * publishes it on BodyMetricEventBus. Items with no matching definition are dropped.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.bodycomposition.BodyCompositionItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.BodyMetricEventBus;

import rx.functions.Action1;

final class SelectMetricAction implements Action1 {
    final BodyCompositionPresenter presenter;

    SelectMetricAction(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object res) {
        // Assumes the bus emits BodyCompositionItem; any other payload throws ClassCastException.
        BodyCompositionItem metric = (BodyCompositionItem) res;
        String name = metric.name;
        // Find the definition whose name matches the selected item.
        BodyMetricDefinition metricDefinition = null;
        // Matching uses the display name, and the first definition with that name wins.
        for (BodyMetricDefinition definition : presenter.model.definitions) {
            if (definition.name.equals(name)) {
                metricDefinition = definition;
                break;
            }
        }
        if (metricDefinition != null) {
            BodyMetricEventBus.getInstance();
            BodyMetricEventBus.selectMetric(metricDefinition);
        }
    }
}
