/*
 * Fetches the list of achievement definitions through the inherited batch execute, then turns the
 * raw response into model objects in two mapping steps.
 */
package velrato.android.common.structure.domain.api.achievementdefinition.list;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.achievementdefinition.request.AchievementDefinitionRequest;
import velrato.android.common.structure.domain.api.achievementdefinition.response.AchievementDefinitionResponseType;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinition;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;

import java.util.List;

import rx.Single;

public final class AchievementDefinitionListRequest extends ApiBatchLoader {

    /**
     * Both public fields are assigned from outside and are read each time the fetch runs, not when
     * the object is built.
     */
    public AchievementDefinitionMapper mapper;
    public AchievementDefinitionResponseType response;

    public final Single<List<AchievementDefinition>> fetchAchievementDefinitions() {
        // The ResponseMapper applies the response type first, and only its output reaches the list
        // mapper that builds the AchievementDefinition items.
        return execute(new AchievementDefinitionRequest()).map(new ResponseMapper(response)).map(new JsonListMapper(mapper));
    }
}
