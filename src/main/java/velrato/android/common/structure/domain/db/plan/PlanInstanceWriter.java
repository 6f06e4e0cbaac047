/*
 * Static helpers that write to the plan_instance table, each returning a Single of the affected
 * row count from the matching transaction's query(). Updates all go through updateRows, with where
 * clauses and arguments built by the inherited buildClause and getArgs. The remote-id setters
 * refuse non-positive ids and return an error Single without touching the database.
 */
package velrato.android.common.structure.domain.db.plan;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.WhereClauseBuilder;
import velrato.android.common.structure.domain.db.plan.instance.DeletePlanInstanceById;
import velrato.android.common.structure.domain.db.plan.instance.DeletePlanInstances;
import velrato.android.common.structure.domain.db.plan.instance.InsertPlanInstance;
import velrato.android.common.structure.domain.db.plan.instance.UpdatePlanInstance;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.session.Plan;

import java.util.Arrays;
import java.util.List;

import rx.Single;

public final class PlanInstanceWriter extends WhereClauseBuilder {

    public static Single<Integer> insertInstances(List<PlanInstance> instances) {
        return new InsertPlanInstance(instances).query();
    }

    public static Single<Integer> deleteInstance(PlanInstance instance) {
        List<PlanInstance> instances = Arrays.asList(instance);
        return (new DeletePlanInstanceById(instances)).query();
    }

    public static Single<Integer> deleteAll() {
        return (new DeletePlanInstances()).query();
    }

    public static Single<Integer> updateRemoteInstanceId(PlanInstance instance, Long remoteId) {
        // remoteId is a boxed Long, so a null value fails on unboxing here instead of producing
        // the error Single.
        if (remoteId <= 0L) {
            return Single.error(new Throwable("Invalid plan instance remote id : " + remoteId));
        } else {
            ContentValues values = new ContentValues();
            values.put("plan_inst_id", remoteId);
            long id = instance.localId;
            // Only the single row with this local _id is updated.
            return updateRows(values, buildClause("_id", id), getArgs(id));
        }
    }

    public static Single<Integer> updatePlanDefinitionRemoteId(Plan definition, long remoteId) {
        if (remoteId <= 0) {
            return Single.error(new Throwable("Invalid plan definition remote id : "+remoteId));
        } else {
            ContentValues values = new ContentValues();
            values.put("remote_plan_definition_id", remoteId);
            long id = definition.id;
            // Every instance linked to this local plan definition gets the remote id. For example,
            // all rows with local_plan_definition_id 5 are updated at once.
            return updateRows(values, buildClause("local_plan_definition_id", id), getArgs(id));
        }
    }

    private static Single<Integer> updateRows(ContentValues values, String whereClause, String[] whereArgs) {
        return (new UpdatePlanInstance(values, whereClause, whereArgs)).query();
    }

    public static Single<Integer> markClean(PlanInstance planInstance) {
        ContentValues values = new ContentValues();
        // Clearing dirty leaves the deleted flag as it is.
        values.put("dirty", 0);
        Long id = planInstance.localId;
        return updateRows(values, buildClause("_id", id), getArgs(id));
    }

    /**
     * This is a soft delete: the row stays in the table and is flagged as both deleted and dirty,
     * unlike deleteInstance, which removes it.
     */
    public static Single<Integer> markDeleted(Long id) {
        ContentValues values = new ContentValues();
        values.put("dirty", 1);
        values.put("deleted", 1);
        return updateRows(values, buildClause("_id", id), getArgs(id));
    }
}
