/*
 * Sends plan-definition requests through the execute method inherited from ApiBatchLoader. Delete
 * and create return the raw timestamped response. Every list read, including the one made by each
 * of the three paged loaders in this package, goes through fetchPage. fetchPage maps the response
 * with ResponseMapper built from planDefinitionResponse, then turns the list into Plan objects
 * with JsonListMapper built from planDefinitionSource. Both public fields must therefore be
 * assigned before any list is fetched.
 */
package velrato.android.common.structure.domain.api.plandefinition.service;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.plandefinition.request.PlanDefinitionRequest;
import velrato.android.common.structure.domain.api.plandefinition.request.definition.PlanDefinitionDeleteRequest;
import velrato.android.common.structure.domain.api.plandefinition.request.definition.PlanDefinitionSaveRequest;
import velrato.android.common.structure.domain.api.plandefinition.request.mine.UsedPlanDefinitionRequest;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.model.session.PlanMapper;

import java.util.List;

import rx.Single;

public final class PlanDefinitionService extends ApiBatchLoader {
    /**
     * Used by JsonListMapper to turn each list item into a Plan. If it is not set, fetchPage has
     * nothing to map with.
     */
    public PlanMapper planDefinitionSource;
    /**
     * Used by ResponseMapper to pull the list out of the raw response before the items are mapped.
     */
    public PlanDefinitionApiResponseType planDefinitionResponse;

    public final Single<List<Plan>> getAllPlanDefinitions() {
        // This fetches a single request with no paging, unlike the paged loaders.
        return fetchPage(new UsedPlanDefinitionRequest());
    }

    public final Single<TimestampedResponse> deletePlanDefinition(Plan plan) {
        return execute(new PlanDefinitionDeleteRequest(plan));
    }

    public final Single<TimestampedResponse> createPlanDefinition(Plan plan) {
        // The plan's fields are copied into PlanDefinitionRequest, whose JSON is built right away;
        // plan.pages becomes act_days. JSON errors there are only logged, so a save can still go
        // out with some keys missing.
        PlanDefinitionRequest request = new PlanDefinitionRequest(
            plan.name, plan.goal, plan.difficulty, plan.duration, plan.perWeek, plan.description, plan.equipmentKeys, plan.pages
        );
        return execute(new PlanDefinitionSaveRequest(request));
    }

    // Package-private so the paged loaders in this package can reach it.
    Single<List<Plan>> fetchPage(GetRequest request) {
        // The order matters: the response is first narrowed by the response type, and only then is
        // each item mapped to a Plan.
        return execute(request)
            .map(new ResponseMapper(planDefinitionResponse))
            .map(new JsonListMapper(planDefinitionSource));
    }
}
