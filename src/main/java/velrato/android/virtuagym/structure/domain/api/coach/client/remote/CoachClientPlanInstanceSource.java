/*
 * Lists one coach client's plan instances: when the plan-instance repository needs its list
 * request, this subclass returns a PlanInstanceClientRequest built from the profile currently in
 * clientStore.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.remote;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.api.planinstance.repository.PlanInstanceRepository;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.PlanInstanceClientRequest;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

public final class CoachClientPlanInstanceSource extends PlanInstanceRepository
{
    public UserProfile clientStore;

    @Override
    @NonNull
    public final GetRequest createListRequest()
    {
        return new PlanInstanceClientRequest(clientStore);
    }
}
