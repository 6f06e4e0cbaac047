/*
 * Given the resolved time frame, loads the entries of the selected metric type within it and maps
 * them to a ProgressCardState. It keeps the selected and selectable definitions from
 * ProgressCardLoadFunction. ProgressCardStateFunction reads those definitions, and the model, back
 * through this object.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

final class TimeFrameEntriesFunction<T, R> implements Func1 {
    final ProgressCardLoadFunction loadFunction;
    final BodyMetricDefinition selectedBodyMetricDefinition;
    final List selectableBodyMetricDefinitions;

    TimeFrameEntriesFunction(ProgressCardLoadFunction progressCardLoadFunction, BodyMetricDefinition bodyMetricDefinition, List list) {
        this.loadFunction = progressCardLoadFunction;
        this.selectedBodyMetricDefinition = bodyMetricDefinition;
        this.selectableBodyMetricDefinitions = list;
    }

    @Override
    public final Object call(Object obj) {
        ProgressTrackerSummary progressTrackerSummary = (ProgressTrackerSummary) obj;
        ProgressCardModel progressCardModel = this.loadFunction.model;
        BodyMetricDefinition bodyMetricDefinition = this.selectedBodyMetricDefinition;
        Intrinsics.checkExpressionValueIsNotNull((Object) bodyMetricDefinition, "selectedBodyMetricDefinition");
        String type = bodyMetricDefinition.getType();
        Intrinsics.checkExpressionValueIsNotNull((Object) type, "selectedBodyMetricDefinition.type");
        Intrinsics.checkExpressionValueIsNotNull((Object) progressTrackerSummary, "timeFrame");
        // The entry query runs only when the returned Single is subscribed. The same frame is also
        // passed to the state function, so the state records exactly the frame that was queried.
        Single entriesSingle = Single.create((Single.OnSubscribe) new BodyMetricEntriesSingle(progressCardModel, type, progressTrackerSummary));
        Intrinsics.checkExpressionValueIsNotNull((Object) entriesSingle, "Single.create {\n        …pe, timeFrame))\n        }");
        return entriesSingle.map((Func1) new ProgressCardStateFunction(this, progressTrackerSummary));
    }
}
