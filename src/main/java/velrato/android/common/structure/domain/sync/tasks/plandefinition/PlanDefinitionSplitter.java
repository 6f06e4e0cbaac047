/*
 * Takes a downloaded list of plans and separates those flagged as used from the rest. It returns a
 * Single that runs the remote plan definition deleter query over the used ones and saves the
 * others as sessions. Both plan definition downloaders apply it through flatMap.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.db.grouping.write.RemotePlanDefinitionDeleter;
import velrato.android.common.structure.domain.model.session.Plan;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan definition splitter, splitting the downloaded plan definitions into used and plain ones and writing each group to the database.
 */
public final class PlanDefinitionSplitter implements rx.functions.Func1 {

    public PlanRepository planDefinitionUsedDb;

    public SessionDatabaseWriter planDefinitionDb;

    /**
     * Creates a new plan definition splitter.
     */
    public PlanDefinitionSplitter() {
    }

    @Override
    public Object call(Object o) {
        List<Plan> plans = (List<Plan>) o;
        // An empty download short-circuits to a Single that emits null at once, so no database
        // work is started.
        if (plans.isEmpty()) {
            return rx.internal.util.ScalarSynchronousSingle.create((Object) null);
        }

        List<Plan> usedPlanDefinitions = new ArrayList<>();
        List<Plan> plainPlanDefinitions = new ArrayList<>();

        // Each plan lands in exactly one list, by its used flag; for three plans flagged true,
        // false and true, the used list holds the first and third.
        for (int i = 0; i < plans.size(); i++) {
            Plan plan = plans.get(i);

            if (plan.used) {
                usedPlanDefinitions.add(plan);
            } else {
                plainPlanDefinitions.add(plan);
            }
        }

        // Both database Singles are handed to ListSizeOnSubscribe together, even when one of the
        // two lists is empty.
        List observables = new ArrayList<>();
        observables.add(new RemotePlanDefinitionDeleter(usedPlanDefinitions).query());
        observables.add(SessionDatabaseWriter.saveSessions(plainPlanDefinitions));

        return rx.Single.create(new ListSizeOnSubscribe(observables));
    }

}
