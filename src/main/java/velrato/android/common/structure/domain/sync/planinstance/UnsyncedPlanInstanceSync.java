/*
 * Uploads plan instances created locally that the api has never acknowledged, then records the
 * remote id the api returns. Each selected instance is either deleted locally, when it is flagged
 * deleted, or sent through createPlanInstance, UnsyncPlanInstanceResolver and
 * UnsyncPlanInstanceAction in that order. All per-instance Singles are merged into one Long for
 * the TimedAction. The resolver writes the remote id onto the plan instance row and onto its
 * activities, and the action then marks the instance clean.
 */
package velrato.android.common.structure.domain.sync.planinstance;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.planinstance.repository.PlanInstanceRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.activity.operation.UpdateActivityPlanInstanceId;
import velrato.android.common.structure.domain.db.plan.PlanInstanceLoader;
import velrato.android.common.structure.domain.db.plan.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Posts dirty plan instances without a remote plan_inst_id to the api.
 * When the response holds no remote id, the local instance is deleted.
 */
public final class UnsyncedPlanInstanceSync implements Single.OnSubscribe<Long> {
    public PlanInstanceWriter planInstanceDb;
    public PlanInstanceRepository planInstanceApi;
    public ActivityInstanceWriter planInstanceRepository;
    public PlanInstanceLoader planInstanceDeleter;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        TimedAction<Long> timedAction = new TimedAction<>(subscriber, "user unsynced plan instances synced");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

        // Selects every dirty row the api has never acknowledged. Rows flagged deleted are
        // included too, because the query does not filter on deleted; the mapper removes those.
        QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                .from("plan_instance")
                .clause("WHERE", "plan_inst_id")
                .isNull()
                .clause("AND", "dirty")
                .equalTo(1)
                .build();
        planInstanceDeleter.loadInstances(query)
                .flatMap(new UnsyncPlanInstanceMapper())
                .subscribe(timedAction, errorHandler);
    }

    private final class UnsyncPlanInstanceMapper implements Func1<List<PlanInstance>, Single<Long>> {
        @Override
        public final Single<Long> call(List<PlanInstance> planInstances) {
            List<Single<Integer>> observables = new ArrayList<>();
            for (int i = 0; i < planInstances.size(); i++) {
                PlanInstance planInstance = planInstances.get(i);
                // One deleted before it ever reached the api is only removed here: posting it would
                // make a live instance there that nothing deletes.
                if (planInstance.deleted) {
                    observables.add(PlanInstanceWriter.deleteInstance(planInstance));
                    continue;
                }
                // The second flatMap is only called after the resolver's Single succeeds, so
                // markClean follows the remote-id writes; if createPlanInstance fails, the row
                // stays dirty and is selected again on the next run.
                observables.add(planInstanceApi.createPlanInstance(planInstance)
                        .flatMap(new UnsyncPlanInstanceResolver(planInstance))
                        .flatMap(new UnsyncPlanInstanceAction(planInstance)));
            }

            // Local deletes and api chains sit in the same list, so merge combines both kinds into
            // the Long passed to timedAction.
            return PlanInstanceRepository.merge(observables);
        }
    }

    private final class UnsyncPlanInstanceAction implements Func1<Integer, Single<Integer>> {
        private PlanInstance planInstance;

        public UnsyncPlanInstanceAction(PlanInstance planInstance1) {
            this.planInstance = planInstance1;
        }

        @Override
        public final Single<Integer> call(Integer result) {
            // The Integer from the resolver is ignored; marking the instance clean depends only on
            // the resolver finishing without error.
            return PlanInstanceWriter.markClean(planInstance);
        }
    }

    private final class UnsyncPlanInstanceResolver implements Func1<TimestampedResponse, Single<Integer>> {
        private PlanInstance planInstance;

        public UnsyncPlanInstanceResolver(PlanInstance planInstance1) {
            this.planInstance = planInstance1;
        }

        @Override
        public final Single<Integer> call(TimestampedResponse response) {
            // A null id means the body could not be parsed or had no result.plan_instance_id; in
            // that case the instance is removed locally instead of being kept as a dirty row.
            Long instanceId = parseInstanceId(response);
            if (instanceId == null) {
                return PlanInstanceWriter.deleteInstance(planInstance);
            }

            // Example: the body {"result":{"plan_instance_id":42}} yields 42, which is written to
            // the plan instance as its remote id and to its activities through
            // UpdateActivityPlanInstanceId.
            long remoteInstanceId = instanceId;
            List<Single<Integer>> observables = new ArrayList<>();
            Single<Integer> updatePlanInstance = PlanInstanceWriter.updateRemoteInstanceId(planInstance, Long.valueOf(remoteInstanceId));
            Single<Integer> updateActivities = new UpdateActivityPlanInstanceId(planInstance, remoteInstanceId).query();
            observables.add(updatePlanInstance);
            observables.add(updateActivities);
            // Both updates are handed to ListSizeOnSubscribe together, and the Single it produces
            // feeds the clean-marking step.
            return Single.create(new ListSizeOnSubscribe(observables));
        }

        @Nullable
        private Long parseInstanceId(TimestampedResponse timestampedResponse) {
            try {
                String apiResonse = timestampedResponse.body;
                // The api version and the raw body are logged before parsing, so a later parse
                // failure is recorded next to the response that caused it.
                CrashReporter.logSanitized(timestampedResponse.apiVersion);
                CrashReporter.logSanitized(apiResonse);

                JSONObject resultObject = new JSONObject(apiResonse);
                JSONObject body = resultObject.getJSONObject("result");

                // getLong throws JSONException when the key is missing or not numeric, which lands
                // in the catch below; so does a body that is not a JSON object or has no "result"
                // object.
                return body.getLong("plan_instance_id");
            } catch (JSONException exception) {
                CrashReporter.logException(exception);
                return null;
            }
        }
    }
}
