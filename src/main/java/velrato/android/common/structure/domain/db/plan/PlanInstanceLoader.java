/*
 * Runs a prebuilt query as a CursorQueryTask and maps the resulting cursor with CursorListMapper,
 * using the injected PlanInstanceMapper, into a list of plan instances emitted by a Single.
 */
package velrato.android.common.structure.domain.db.plan;

import javax.inject.Inject;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

import java.util.List;

import rx.Single;

public final class PlanInstanceLoader extends BaseDatabaseSource {
    /**
     * Handed to CursorListMapper to turn rows into plan instances. Nothing in this class fills it,
     * so it has to be injected before loadInstances runs.
     */
    @Inject public PlanInstanceMapper repository;

    public final Single<List<PlanInstance>> loadInstances(QueryBuilder.BuiltQuery query) {
        return new CursorQueryTask(query).query().map(new CursorListMapper(repository));
    }
}
