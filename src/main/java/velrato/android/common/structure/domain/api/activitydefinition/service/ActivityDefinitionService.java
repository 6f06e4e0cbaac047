/*
 * Loads activity definitions in three scopes: all, custom and shared. Each public method builds
 * its own GET request and hands it to fetchDefinitions. fetchDefinitions runs the request through
 * the inherited execute, decodes the raw response with responseType and then turns the decoded
 * items into ActivityDefinition objects with definitionModel. Both public fields must be assigned
 * before a load method is called, because their current values are captured when the chain is
 * built.
 */
package velrato.android.common.structure.domain.api.activitydefinition.service;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.domain.api.activitydefinition.request.AllDefinitionsRequest;
import velrato.android.common.structure.domain.api.activitydefinition.request.CustomDefinitionsRequest;
import velrato.android.common.structure.domain.api.activitydefinition.request.SharedDefinitionsRequest;
import velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionApiResponseType;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;

import java.util.List;

import rx.Single;

public final class ActivityDefinitionService extends ApiBatchLoader {

    public ActivityDefinitionApiResponseType responseType;
    public ActivityDefinitionMapper definitionModel;

    public final Single<List<ActivityDefinition>> loadAllDefinitions() {
        return fetchDefinitions(new AllDefinitionsRequest());
    }

    public final Single<List<ActivityDefinition>> loadCustomDefinitions() {
        return fetchDefinitions(new CustomDefinitionsRequest());
    }

    public final Single<List<ActivityDefinition>> loadSharedDefinitions() {
        return fetchDefinitions(new SharedDefinitionsRequest());
    }

    /**
     * Order matters: JsonListMapper works on the items that ResponseMapper extracts, so the decode
     * step must come first.
     */
    private Single<List<ActivityDefinition>> fetchDefinitions(GetRequest request) {
        return execute(request)
                .map(new ResponseMapper<>(responseType))
                .map(new JsonListMapper<>(definitionModel));
    }
}
