/*
 * Maps the entries of the resolved time frame to a ProgressCardState. It builds graph entries for
 * the selected definition, computes the change between the first and last entry, and puts both
 * into the state. The state also receives the definitions held by TimeFrameEntriesFunction and the
 * frame this function was given.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricChartMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.graph.GraphEntries;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

final class ProgressCardStateFunction<T, R> implements Func1<T, R> {
    final TimeFrameEntriesFunction timeFrameEntriesFunction;
    final ProgressTrackerSummary timeFrame;

    ProgressCardStateFunction(TimeFrameEntriesFunction timeFrameEntriesFunction2, ProgressTrackerSummary progressTrackerSummary) {
        this.timeFrameEntriesFunction = timeFrameEntriesFunction2;
        this.timeFrame = progressTrackerSummary;
    }

    @Override
    public final Object call(Object obj) {
        Float change;
        List<BodyMetric> list = (List) obj;
        ProgressCardModel progressCardModel = this.timeFrameEntriesFunction.loadFunction.model;
        // This only checks that bodyMetricMapper is set; the graph itself comes from the static
        // BodyMetricChartMapper.toEntries.
        if (progressCardModel.bodyMetricMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bodyMetricMapper");
        }
        GraphEntries graphEntries = BodyMetricChartMapper.toEntries(list, this.timeFrameEntriesFunction.selectedBodyMetricDefinition);
        ProgressCardModel progressCardModel2 = this.timeFrameEntriesFunction.loadFunction.model;
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "bodyMetrics");
        BodyMetricDefinition bodyMetricDefinition = this.timeFrameEntriesFunction.selectedBodyMetricDefinition;
        // Change between the first and the last entry of the time frame.
        if (list.size() < 2) {
            change = null;
        } else {
            if (progressCardModel2.bodyMetricUnitSystemConverter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bodyMetricUnitSystemConverter");
            }
            // Both ends go through BodyMetricCalculator.getValue with the selected definition
            // before the subtraction. Example: a first entry of 82.0 and a last entry of 80.5 give
            // -1.5, and the list's order decides which entry counts as first.
            float convertedValue = BodyMetricCalculator.getValue((BodyMetric) CollectionsKt.first(list), bodyMetricDefinition);
            if (progressCardModel2.bodyMetricUnitSystemConverter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bodyMetricUnitSystemConverter");
            }
            Intrinsics.checkParameterIsNotNull(list, "$receiver");
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            Intrinsics.checkParameterIsNotNull(list, "$receiver");
            change = Float.valueOf(BodyMetricCalculator.getValue((BodyMetric) list.get(list.size() - 1), bodyMetricDefinition) - convertedValue);
        }
        BodyMetricDefinition bodyMetricDefinition2 = this.timeFrameEntriesFunction.selectedBodyMetricDefinition;
        Intrinsics.checkExpressionValueIsNotNull((Object) bodyMetricDefinition2, "selectedBodyMetricDefinition");
        List list2 = this.timeFrameEntriesFunction.selectableBodyMetricDefinitions;
        Intrinsics.checkExpressionValueIsNotNull((Object) list2, "selectableBodyMetricDefinitions");
        Intrinsics.checkExpressionValueIsNotNull((Object) graphEntries, "graphEntries");
        ProgressTrackerSummary progressTrackerSummary = this.timeFrame;
        Intrinsics.checkExpressionValueIsNotNull((Object) progressTrackerSummary, "timeFrame");
        // The entry list passed in becomes the state's bodyMetrics without being copied.
        return new ProgressCardModel.ProgressCardState(bodyMetricDefinition2, list2, list, graphEntries, change, progressTrackerSummary);
    }
}
