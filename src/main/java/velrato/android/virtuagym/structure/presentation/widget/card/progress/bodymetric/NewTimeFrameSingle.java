/*
 * Builds a replacement time frame for a selected frame that has no start, keeping the old frame's
 * period and end timestamp. The timestamp of the latest stored entry of the given type becomes the
 * new frame's second argument, and the current time is used when no entry exists.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

final class NewTimeFrameSingle<T> implements Single.OnSubscribe {
    final ProgressCardModel model;
    final String type;
    final ProgressTrackerSummary timeFrame;

    NewTimeFrameSingle(ProgressCardModel progressCardModel, String str, ProgressTrackerSummary progressTrackerSummary) {
        this.model = progressCardModel;
        this.type = str;
        this.timeFrame = progressTrackerSummary;
    }

    @Override
    public final void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        BodyMetricDataMapper bodyMetricDataMapper = this.model.bodyMetricDataMapper;
        if (bodyMetricDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bodyMetricDataMapper");
        }
        BodyMetric findLatestByType = bodyMetricDataMapper.findLatestByType(this.type);
        DateTime now = DateTime.now();
        // Example: if the latest entry of this type is at time T, the new frame is built from the
        // period, T and the end; with no entries, it is built from the period, now and the end.
        if (findLatestByType != null) {
            now = findLatestByType.getTimestamp();
        }
        subscriber.onSuccess(new ProgressTrackerSummary(this.timeFrame.getPeriod(), now, this.timeFrame.getEndTimestamp()));
    }
}
