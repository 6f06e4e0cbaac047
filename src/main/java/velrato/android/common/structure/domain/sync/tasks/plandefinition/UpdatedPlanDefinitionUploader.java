package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.model.session.Plan;

/**
 * The plan definition uploader for updated plan definitions: after the upload it sends the delete request for the plan definition
 * and emits 1 when that request succeeded, else 0.
 */
final class UpdatedPlanDefinitionUploader extends PlanDefinitionUploader {

    @Override
    protected rx.Single<Integer> uploadPlanDefinition(Plan plan) {
        // The delete request for the same plan is chained after the base create-and-save chain.
        return super.uploadPlanDefinition(plan).flatMap(new UploadResultMapper(plan));
    }

    final class UploadResultMapper implements rx.functions.Func1 {

        private Plan plan;

        public UploadResultMapper(Plan plan) {
            this.plan = plan;
        }

        @Override
        public Object call(Object o) {
            return planDefinitionApi.deletePlanDefinition(plan)
                    .map(new rx.functions.Func1() {
                        @Override
                        public Object call(Object response) {
                            // Emits 1 for a successful delete response and 0 for any other
                            // response.
                            return ((TimestampedResponse) response).isSuccess() ? 1 : 0;
                        }
                    });
        }
    }

}
