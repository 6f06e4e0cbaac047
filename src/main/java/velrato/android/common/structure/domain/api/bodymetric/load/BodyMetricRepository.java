/*
 * Wraps the body metric endpoints on top of the batch loader's execute: a sync fetch, a create and
 * a delete, each giving the raw TimestampedResponse as a Single. Loading pipes the sync response
 * into the response mapper's ResponseToBodyMetrics, which parses the list only when the response
 * reports success. The public fields are assigned from outside and must be set before use.
 */
package velrato.android.common.structure.domain.api.bodymetric.load;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.bodymetric.body.BodyMetricBody;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricCreateRequest;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricDeleteRequest;
import velrato.android.common.structure.domain.api.bodymetric.request.BodyMetricSyncRequest;
import velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper;
import velrato.android.common.structure.domain.api.bodymetric.response.result.BodyMetricResponse;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;

import rx.Single;

public class BodyMetricRepository extends ApiBatchLoader {
    public BodyMetricType bodyMetrics;
    public BodyMetricResponseMapper responseMapper;

    public final Single<BodyMetricResponse> loadBodyMetrics() {
        Single<TimestampedResponse> responseObservable = requestSyncedBodyMetrics();
        // responseMapper.new needs a non-null responseMapper, so a null field throws a
        // NullPointerException while this line builds the function.
        return responseObservable.flatMap(responseMapper.new ResponseToBodyMetrics());
    }

    /**
     * Kept apart from loadBodyMetrics and overridable, so a subclass can change where the sync
     * response comes from while keeping the mapping step.
     */
    protected Single<TimestampedResponse> requestSyncedBodyMetrics() {
        return execute(new BodyMetricSyncRequest());
    }

    public final Single<TimestampedResponse> createBodyMetric(BodyMetric bodyMetric) {
        // Copies the model's fields in constructor order; the timestamp is turned into seconds
        // inside BodyMetricBody.
        BodyMetricBody bodyMetricBody = new BodyMetricBody(
                bodyMetric.userId,
                bodyMetric.timestamp,
                bodyMetric.type,
                bodyMetric.unit,
                bodyMetric.value, bodyMetric.manual
        );

        return execute(new BodyMetricCreateRequest(bodyMetricBody));
    }

    /**
     * Only the server's id of the metric (bodyMetric.remoteId) goes into the request path.
     */
    public final Single<TimestampedResponse> deleteBodyMetric(BodyMetric bodyMetric) {
        return execute(new BodyMetricDeleteRequest(bodyMetric));
    }
}
