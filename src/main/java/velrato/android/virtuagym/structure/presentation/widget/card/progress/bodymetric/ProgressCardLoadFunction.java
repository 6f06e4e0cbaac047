/*
 * Takes the pair built by ProgressCardZipFunction (the selected definition first, the list of
 * definitions second) and returns a Single that later yields a ProgressCardState. The time frame
 * comes from the model's timeFrameSelector. A frame whose start is at 0 millis is treated as
 * having no start and is rebuilt through NewTimeFrameSingle; any other frame is used unchanged.
 * The resolved frame then goes to TimeFrameEntriesFunction together with both definitions.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;
import velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class ProgressCardLoadFunction<T, R> implements Func1 {
    final ProgressCardModel model;

    public ProgressCardLoadFunction(ProgressCardModel progressCardModel) {
        this.model = progressCardModel;
    }

    @Override
    public final Object call(Object obj) {
        Single timeFrameSingle;
        Pair pair = (Pair) obj;
        BodyMetricDefinition bodyMetricDefinition = (BodyMetricDefinition) pair.getFirst();
        List list = (List) pair.getSecond();
        ProgressCardModel progressCardModel = this.model;
        Intrinsics.checkExpressionValueIsNotNull((Object) bodyMetricDefinition, "selectedBodyMetricDefinition");
        TimeFrameSelector timeFrameSelector = progressCardModel.timeFrameSelector;
        if (timeFrameSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeFrameSelector");
        }
        ProgressTrackerSummary selectedTimeFrame = timeFrameSelector.getSelectedTimeFrame();
        Intrinsics.checkExpressionValueIsNotNull((Object) selectedTimeFrame, "timeFrame");
        DateTime startTimestamp = selectedTimeFrame.getStartTimestamp();
        Intrinsics.checkExpressionValueIsNotNull((Object) startTimestamp, "timeFrame.startTimestamp");
        // Example: a selected frame starting at 0 millis for the "weight" type is replaced by one
        // built from the latest weight entry; a frame with any other start skips that lookup.
        if (startTimestamp.getMillis() == 0) {
            String type = bodyMetricDefinition.getType();
            Intrinsics.checkExpressionValueIsNotNull((Object) type, "type");
            timeFrameSingle = Single.create((Single.OnSubscribe) new NewTimeFrameSingle(progressCardModel, type, selectedTimeFrame));
            Intrinsics.checkExpressionValueIsNotNull((Object) timeFrameSingle, "Single.create { singleSu…s(newTimeframe)\n        }");
        } else {
            // The known frame is wrapped in a Single that emits it directly, so this branch does
            // no database work.
            timeFrameSingle = ScalarSynchronousSingle.create(selectedTimeFrame);
            Intrinsics.checkExpressionValueIsNotNull((Object) timeFrameSingle, "Single.just(timeFrame)");
        }
        return timeFrameSingle.flatMap((Func1) new TimeFrameEntriesFunction(this, bodyMetricDefinition, list));
    }
}
