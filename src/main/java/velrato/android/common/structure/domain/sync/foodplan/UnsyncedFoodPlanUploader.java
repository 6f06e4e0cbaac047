/*
 * Pushes local food plans that the server has not yet seen or that were edited locally. It queries
 * the plans that have no server id or that have the dirty flag set, sorted by edit timestamp. Each
 * plan is sent to the API, the server's plan id is read from the response, and the plan and id go
 * to FoodPlanIdWriter. All the per-plan saves are merged into one stream, whose outcome reaches
 * the caller through TimedAction or SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.foodplan;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.foodplan.repository.FoodPlanApi;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanQueryStore;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanStore;
import velrato.android.common.structure.domain.db.foodplan.FoodPlanTable;
import velrato.android.common.structure.domain.db.foodplan.operation.FoodPlanIdWriter;
import velrato.android.common.structure.domain.model.foodplan.FoodPlan;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class UnsyncedFoodPlanUploader implements Single.OnSubscribe {
    public FoodPlanStore foodPlanWriter;
    public FoodPlanApi foodPlanApi;
    public FoodPlanQueryStore foodPlanQueries;

    @Override
    public final void call(Object x) {
        SingleSubscriber singleSubscriber = (SingleSubscriber)x;
        TimedAction timedAction = new TimedAction(singleSubscriber, "unsynced food plans synced");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        // The WHERE clause reads serverId IS NULL OR dirty = 1, so both never-uploaded plans and
        // edited plans are picked up, and the rows are sorted by edit timestamp.
        this.foodPlanQueries.queryList(new QueryBuilder().select().from(new String[] { FoodPlanTable.getTableName() }).clause("WHERE", FoodPlanTable.getServerIdColumn()).isNull().clause("OR", FoodPlanTable.getDirtyColumn()).equalTo(Integer.valueOf(1)).orderBy(new String[] { FoodPlanTable.getTimestampEditColumn() }).build()).flatMap(new PlanIdMapper()).subscribe(timedAction, errorHandler);
    }

    private final class PlanIdMapper implements Func1 {
        @Override
        public final Object call(Object x) {
            List foodPlans = (List)x;
            ArrayList saves = new ArrayList();

            for (int i = 0; i < foodPlans.size(); ++i) {
                FoodPlan foodPlan = (FoodPlan)foodPlans.get(i);
                // Each save gets its own parser holding this plan, so the id in a response is
                // written back to the plan that was sent.
                saves.add(foodPlanApi.saveFoodPlan(foodPlan).flatMap(new PlanIdResponseParser(foodPlan)));
            }

            return FoodPlanApi.merge(saves);
        }

        private final class PlanIdResponseParser implements Func1 {
            private FoodPlan plan;

            @Override
            public final Object call(Object x) {
                TimestampedResponse response = (TimestampedResponse)x;
                Long planId = this.parsePlanId(response);
                return (new FoodPlanIdWriter(this.plan, planId)).query();
            }

            /**
             * Logs the API version and body through CrashReporter, then reads result.plan_id, so a
             * body such as {"result":{"plan_id":42}} gives 42. On a JSONException it logs the
             * exception and returns null instead of an id.
             */
            private Long parsePlanId(TimestampedResponse response) {
                try {
                    String body = response.body;
                    CrashReporter.logSanitized(response.apiVersion);
                    CrashReporter.logSanitized(body);
                    return (new JSONObject(body)).getJSONObject("result").getLong("plan_id");
                } catch (JSONException e) {
                    CrashReporter.logException((Throwable)e);
                    return null;
                }
            }

            public PlanIdResponseParser(FoodPlan plan) {
                this.plan = plan;
            }
        }
    }
}
