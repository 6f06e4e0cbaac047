package velrato.android.common.structure.domain.db.activitydefinition.operation;

import velrato.android.common.structure.data.db.operations.CountTransaction;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

import rx.Single;
import rx.functions.Func1;

/**
 * Removes every stored activity definition, so the next definition syncs load them again.
 */
public final class ActivityDefinitionCleaner extends CountTransaction {

    @Override
    public final int count() {
        return database.delete(ActivityDefinitionTable.getTableName(), null, null);
    }

    /**
     * @return the number of definitions removed
     */
    public final Single<Long> cleanAll() {
        return query().map(new Func1<Integer, Long>() {
            @Override
            public Long call(Integer count) {
                return count.longValue();
            }
        });
    }
}
