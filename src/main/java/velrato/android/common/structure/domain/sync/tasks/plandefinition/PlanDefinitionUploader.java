/*
 * Uploads each given plan definition to the server and writes the server's answer back to the
 * local database. For each plan the chain is: the create request, then response parsing that links
 * the plan to its server id and saves its sets, then marking the plan synced.
 * PlanDefinitionService.merge combines all the per-plan Singles. Dependencies are injected in the
 * constructor rather than assigned by the caller, and subclasses change the per-plan chain by
 * overriding uploadPlanDefinition.
 */
package velrato.android.common.structure.domain.sync.tasks.plandefinition;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.plandefinition.service.PlanDefinitionService;
import velrato.android.common.structure.domain.db.grouping.SessionDatabaseWriter;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.domain.sync.SyncService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plan definition uploader, creating a new plan definition on the server.
 */
public class PlanDefinitionUploader implements rx.functions.Func1 {

    /**
     * Also used by subclasses for further requests on the same plan.
     */
    public PlanDefinitionService planDefinitionApi;

    public SessionDatabaseWriter planDefinitionDb;

    public PlanInstanceWriter activityDb;

    /**
     * Creates a new plan definition uploader.
     */
    public PlanDefinitionUploader() {
        // Injection happens on construction, so each new instance is ready to use without further
        // setup.
        SyncService.getComponent().inject(this);
    }

    @Override
    public Object call(Object o) {
        List<Plan> plans = (List<Plan>) o;
        List<rx.Single<Integer>> observables = new ArrayList<>();

        // One upload Single is built per plan, in list order.
        for (Plan syncablePlan : plans) {
            rx.Single<Integer> observable = uploadPlanDefinition(syncablePlan);
            observables.add(observable);
        }

        return PlanDefinitionService.merge(observables);
    }

    /**
     * Uploads a plan definition.
     *
     * @param plan the plan to be uploaded
     * @return an observable of the upload action
     */
    protected rx.Single<Integer> uploadPlanDefinition(Plan plan) {
        // PlanDefinitionSaver ignores the value it receives, so the plan is marked synced after
        // any successful parse step, whether that step linked the plan or removed it.
        return planDefinitionApi.createPlanDefinition(plan)
                .flatMap(new UploadResponseHandler(plan))
                .flatMap(new PlanDefinitionSaver(plan));
    }

    private final class UploadResponseHandler implements rx.functions.Func1 {

        private Plan plan;

        public UploadResponseHandler(Plan plan) {
            this.plan = plan;
        }

        @Override
        public Object call(Object o) {
            return parseResponse((TimestampedResponse) o);
        }

        private rx.Single<Integer> parseResponse(TimestampedResponse timestampedResponse) {
            try {
                String responseBody = timestampedResponse.body;
                // The API version and the raw body are both logged before parsing, so a body that
                // fails to parse is still recorded.
                CrashReporter.logSanitized(timestampedResponse.apiVersion);
                CrashReporter.logSanitized(responseBody);
                // A missing result object, a missing plan_id or a body that is not JSON throws
                // JSONException and leads to the removal further down.
                JSONObject resultJson = new JSONObject(responseBody).getJSONObject("result");

                long serverId = resultJson.getLong("plan_id");
                // Errors in act_ids are logged, not thrown, and give null, so no partial list is
                // kept. For example, [[1,2],[3,"x"]] yields null and the local plan is removed.
                List<List<Long>> idLists = parseActivityIds(resultJson);
                if (idLists == null) {
                    return SessionDatabaseWriter.removeSession(plan);
                }

                // For a body like {"result":{"plan_id":42,"act_ids":[[7,8],[9]]}}, the plan is
                // linked to server id 42, its plan instances get remote id 42, and its sets are
                // saved with the id lists [7,8] and [9].
                List observables = new ArrayList<>();
                observables.add(SessionDatabaseWriter.linkSession(plan, serverId));
                observables.add(PlanInstanceWriter.updatePlanDefinitionRemoteId(plan, serverId));
                observables.add(SessionDatabaseWriter.saveSets(plan, serverId, idLists));

                return rx.Single.create(new ListSizeOnSubscribe(observables));

            } catch (JSONException e) {
                CrashReporter.logException(e);
            }

            // Reached only after a JSONException; the local plan is removed, the same as when
            // act_ids fails to parse.
            return SessionDatabaseWriter.removeSession(plan);
        }

        /**
         * Returns one inner list per entry of act_ids, in array order, or null on the first JSON
         * error. A missing act_ids key also gives null, while an empty array gives an empty list.
         */
        private List<List<Long>> parseActivityIds(JSONObject resultJson) {
            List<List<Long>> activityIds = new ArrayList<>();

            try {
                JSONArray activityIdsJson = resultJson.getJSONArray("act_ids");

                for (int i = 0; i < activityIdsJson.length(); i++) {
                    JSONArray activityIdsOfSet = activityIdsJson.getJSONArray(i);
                    List<Long> setIds = new ArrayList<>();

                    for (int j = 0; j < activityIdsOfSet.length(); j++) {
                        setIds.add(activityIdsOfSet.getLong(j));
                    }

                    activityIds.add(setIds);
                }
            } catch (JSONException e) {
                CrashReporter.logException(e);
                return null;
            }

            return activityIds;
        }
    }

    /**
     * Final step of each upload chain; markSynced runs with the plan captured at construction, not
     * with the incoming value.
     */
    private final class PlanDefinitionSaver implements rx.functions.Func1 {

        private Plan plan;

        public PlanDefinitionSaver(Plan plan) {
            this.plan = plan;
        }

        @Override
        public Object call(Object o) {
            return SessionDatabaseWriter.markSynced(plan);
        }
    }
}
