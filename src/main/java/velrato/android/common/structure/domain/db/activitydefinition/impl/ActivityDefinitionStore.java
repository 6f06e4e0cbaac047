package velrato.android.common.structure.domain.db.activitydefinition.impl;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionDao;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Stores downloaded activity definitions through ActivityDefinitionDao (a stored definition is
 * replaced). Emits the number of rows written.
 */
public final class ActivityDefinitionStore implements Func1<List<ActivityDefinition>, Single<Integer>> {

    @Override
    public final Single<Integer> call(List<ActivityDefinition> definitions) {
        return ActivityDefinitionDao.saveDefinitions(definitions);
    }
}
