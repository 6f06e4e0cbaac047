/*
 * Builds the JSON body sent when a plan instance is created. At construction it copies the user
 * id, remote plan definition id and start and end dates, the dates as seconds, into fixed keys.
 */
package velrato.android.common.structure.domain.api.planinstance.body;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JsonBody for a {@link velrato.android.common.structure.domain.model.planinstance.PlanInstance}
 */
public final class PlanInstanceJsonBody extends JSONObject {

    /**
     * Creates a new {@link PlanInstanceJsonBody}
     *
     * @param planInstance a new {@link velrato.android.common.structure.domain.model.planinstance.PlanInstance} model.
     */
    public PlanInstanceJsonBody(PlanInstance planInstance) {
        super();

        try {
            put("user_id", planInstance.userId);
            // The plan_id key carries the remote plan definition id, not an id of the instance
            // itself.
            put("plan_id", planInstance.remotePlanDefinitionId);
            put("start_date", planInstance.startDate.getSeconds());
            put("end_date", planInstance.endDate.getSeconds());

        } catch (JSONException e) {
            // A failed put is only logged, so the object is still built but may lack the later
            // keys.
            CrashReporter.logException(e);
        }
    }
}
