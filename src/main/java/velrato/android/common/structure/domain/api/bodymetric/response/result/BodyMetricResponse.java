package velrato.android.common.structure.domain.api.bodymetric.response.result;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

import java.util.List;

/**
 * The body metrics of one download together with the response they came in; metrics is null when
 * the response was not a success. The response's timestamp becomes the next sync_from.
 */
public final class BodyMetricResponse {
    public final List<BodyMetric> metrics;
    public final TimestampedResponse timestamp;

    public BodyMetricResponse(List<BodyMetric> metrics, TimestampedResponse timestamp) {
        this.metrics = metrics;
        this.timestamp = timestamp;
    }
}
