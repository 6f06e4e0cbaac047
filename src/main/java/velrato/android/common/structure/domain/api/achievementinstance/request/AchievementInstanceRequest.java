/*
 * Loads achievement data as a single Rx result. The batch call to AchievementInstanceService runs
 * first. Its output is mapped through ResponseMapper with the response parser, then through
 * JsonListMapper with the query mapper, giving a list of AchievementDefinition.
 */
package velrato.android.common.structure.domain.api.achievementinstance.request;

import velrato.android.common.structure.domain.api.achievementinstance.response.AchievementInstanceResponseType;
import velrato.android.common.structure.domain.model.achievement.AchievementDefinition;
import velrato.android.common.structure.domain.model.achievement.AchievementDefinitionMapper;
import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.domain.api.achievementinstance.url.AchievementInstanceService;

import java.util.List;

import rx.Single;

public final class AchievementInstanceRequest extends ApiBatchLoader {
    /**
     * Read when loadInstances builds the chain, so it has to be assigned before that call.
     */
    public AchievementInstanceResponseType response;

    /**
     * Also read only inside loadInstances and passed to JsonListMapper, so assign it before that
     * call as well.
     */
    public AchievementDefinitionMapper query;

    public final Single<List<AchievementDefinition>> loadInstances() {
        return execute(new AchievementInstanceService())
                .map(new ResponseMapper(response))
                .map(new JsonListMapper(query));
    }
}
