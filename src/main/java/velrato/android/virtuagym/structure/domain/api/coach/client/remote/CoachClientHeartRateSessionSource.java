/*
 * Builds heart-rate session requests for a coach client: the base service asks for a request per
 * remote session id, and this subclass returns one tied to both that id and the profile in
 * clientStore.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.remote;

import android.support.annotation.NonNull;

import velrato.android.common.structure.domain.api.activityheartratesession.request.ActivityHeartRateGetRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.service.ActivityHeartRateSessionService;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.HeartRateSessionClientRequest;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

public final class CoachClientHeartRateSessionSource extends ActivityHeartRateSessionService
{
    public UserProfile clientStore;

    @Override
    @NonNull
    public final ActivityHeartRateGetRequest createHeartRateRequest(Long remoteId)
    {
        // remoteId is passed through unchanged, and clientStore is read at call time rather than
        // captured when the source is set up.
        return new HeartRateSessionClientRequest(remoteId, clientStore);
    }
}
