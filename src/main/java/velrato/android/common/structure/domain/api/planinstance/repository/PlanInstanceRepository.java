package velrato.android.common.structure.domain.api.planinstance.repository;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceDeleteRequest;
import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceCreateRequest;
import velrato.android.common.structure.domain.api.planinstance.request.PlanInstanceSyncRequest;
import velrato.android.common.structure.domain.api.planinstance.body.PlanInstanceJsonBody;
import velrato.android.common.structure.domain.api.planinstance.response.PlanInstanceApiResponseType;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;

import java.util.List;

import rx.Single;

/**
 * The API source for plan instances.
 */
public class PlanInstanceRepository extends ApiBatchLoader {

    /**
     * Both fields are public and must be set before fetchPlanInstances is called, since the
     * mappers are built from them at call time.
     */
    public PlanInstanceApiResponseType responseClass;
    public PlanInstanceMapper jsonModelMapper;

    /**
     * Fetches the planinstances.
     * @return An {@link Single} emitting a List of {@link PlanInstance} objects.
     */
    public final Single<List<PlanInstance>> fetchPlanInstances() {
        // The response is first parsed with responseClass, then each JSON model is mapped to a
        // PlanInstance with jsonModelMapper.
        return execute(createListRequest())
                .map(new ResponseMapper(responseClass))
                .map(new JsonListMapper(jsonModelMapper));
    }

    @NonNull
    public GetRequest createListRequest() {
        return new PlanInstanceSyncRequest();
    }

    /**
     * Create a new PlanInstance at the API.
     *
     * @param planInstance The PlanInstance to create.
     * @return The result of the request.
     */
    public final Single createPlanInstance(PlanInstance planInstance) {
        // The body is built eagerly from the model, so null start or end dates fail here and not
        // when the request runs.
        PlanInstanceJsonBody planInstanceJsonBody = new PlanInstanceJsonBody(planInstance);

        return execute(new PlanInstanceCreateRequest(planInstanceJsonBody));
    }

    /**
     * Deletes a plan instance on the server, addressed by its id.
     * @param planInstance The {@link PlanInstance} whose id is used.
     * @return The response of the request.
     */
    public final Single<TimestampedResponse> deletePlanInstance(PlanInstance planInstance) {
        // The instance id is read only when the request builds its URL.
        return execute(new PlanInstanceDeleteRequest(planInstance));
    }
}
