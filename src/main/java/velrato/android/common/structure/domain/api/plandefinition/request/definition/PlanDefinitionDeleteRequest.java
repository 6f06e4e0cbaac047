/*
 * Builds the DELETE path for one plan definition, addressed by the server id of the Plan it was
 * given.
 */
package velrato.android.common.structure.domain.api.plandefinition.request.definition;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.DeleteRequest;
import velrato.android.common.structure.domain.model.session.Plan;

public final class PlanDefinitionDeleteRequest extends DeleteRequest {
    private Plan planDefinition;

    public PlanDefinitionDeleteRequest(Plan planDefinition) {
        this.planDefinition = planDefinition;
    }

    @Override
    protected final String getParams() {
        // For a serverId of 15 this gives "plan/definition/15"; a null planDefinition throws when
        // the path is built, not at construction.
        return Uri.parse("plan/definition").buildUpon()
                .appendPath(String.valueOf(planDefinition.serverId))
                .build()
                .toString();
    }

}
