/*
 * Saves a plan through SessionDatabaseWriter and emits that same plan object once the save's
 * Single succeeds. As a Func1 from a plan to a Single, it fits an Rx step such as flatMap, so the
 * chain continues with the plan rather than with the save's integer result.
 */
package velrato.android.common.structure.domain.db.grouping.read;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.Injector;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.model.session.Plan;

import rx.functions.Func1;
import rx.Single;

public final class PlanDefinitionSaver implements Func1<Plan, Single<Plan>> {
    @Inject public SessionDatabaseWriter persister;

    /**
     * Fills the injected field from the component kept in ComponentHolder, so that component has
     * to be set up before a saver is built.
     */
    public PlanDefinitionSaver() {
        Injector.builder().component(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final Single<Plan> call(final Plan planDefinition) {
        // The Integer the save emits is dropped, and a failed save passes its error through,
        // because map only runs on success.
        return SessionDatabaseWriter.saveSession(planDefinition).map(new ConstantFunc(planDefinition));
    }

    // Maps the save result back to the saved plan.
    private final class ConstantFunc implements Func1<Integer, Plan> {
        private Plan plan;

        public ConstantFunc(Plan plan) {
            this.plan = plan;
        }

        @Override
        public final Plan call(Integer integer) {
            return plan;
        }
    }
}
