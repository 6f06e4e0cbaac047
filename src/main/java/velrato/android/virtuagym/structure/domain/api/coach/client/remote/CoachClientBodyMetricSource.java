/*
 * Loads a coach client's synced body metrics by wrapping the profile in clientStore into a
 * BodyMetricClientRequest and running it through the inherited execute, which yields the
 * timestamped response as a Single.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.remote;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.BodyMetricClientRequest;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import rx.Single;

public final class CoachClientBodyMetricSource extends BodyMetricRepository
{
    public UserProfile clientStore;

    @Override
    protected final Single<TimestampedResponse> requestSyncedBodyMetrics()
    {
        return execute(new BodyMetricClientRequest(clientStore));
    }
}
