/*
 * Builds a PUT request that saves a plan definition to "plan/definition", using the given
 * PlanDefinitionRequest as the JSON body.
 */
package velrato.android.common.structure.domain.api.plandefinition.request.definition;

import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.common.structure.domain.api.plandefinition.request.PlanDefinitionRequest;

import org.json.JSONObject;

public final class PlanDefinitionSaveRequest extends PutJsonRequest {
    private PlanDefinitionRequest body;

    public PlanDefinitionSaveRequest(PlanDefinitionRequest body) {
        this.body = body;
    }

    @Override
    protected final JSONObject getJsonBody() {
        // Returns the stored object itself, so any change made to it before sending changes what
        // is sent.
        return body;
    }

    @Override
    protected final String getParams() {
        return "plan/definition";
    }
}
