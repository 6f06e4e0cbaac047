/*
 * Reads and writes activities through a remote API, with each call returning an RxJava Single.
 * Writes wrap an ActivityRequest, or the activity itself, in a request class and pass it to the
 * inherited execute. Reads go through fetchMapped, which maps the result with a ResponseMapper
 * built from response and then with a JsonListMapper built from modelMapper. getAllActivities uses
 * a PagedLoader subclass that fetches pages of 100 through getActivityPage.
 */
package velrato.android.common.structure.domain.api.activity.api;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.pagination.PagedLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.activity.request.ActivityClubRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityUpdateRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivityDeleteRequest;
import velrato.android.common.structure.domain.api.activity.request.ActivitySyncUrl;
import velrato.android.common.structure.domain.api.activity.request.ActivityRequest;
import velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseType;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.activity.Activity2;

import java.util.List;

import rx.Single;

public class ActivityRepository extends ApiBatchLoader {
    /**
     * Turns each element of the decoded list into an Activity2 in fetchMapped; it is read each
     * time fetchMapped builds its chain, so it has to be set before a read.
     */
    public ActivityInstanceMapper modelMapper;
    /**
     * Passed to ResponseMapper in the first mapping step of fetchMapped, and it has to be set
     * before a read.
     */
    public ActivityApiResponseType response;

    /**
     * JsonListMapper receives whatever ResponseMapper produced, so these two steps only work in
     * this order.
     */
    @NonNull
    protected final Single<List<Activity2>> fetchMapped(ApiRequest request) {
        return execute(request)
                .map(new ResponseMapper(response))
                .map(new JsonListMapper(modelMapper));
    }

    /**
     * saveToClub and updateActivity both send the full activity payload built by createRequest.
     * deleteActivity needs only the activity to form its URL.
     */
    public final Single<TimestampedResponse> saveToClub(Activity2 activity) {
        return execute(new ActivityClubRequest(createRequest(activity)));
    }

    public final Single<TimestampedResponse> updateActivity(Activity2 activity) {
        return execute(new ActivityUpdateRequest(createRequest(activity)));
    }

    public final Single<TimestampedResponse> deleteActivity(Activity2 activity) {
        return execute(new ActivityDeleteRequest(activity));
    }

    /**
     * Each call builds its own ActivityPageLoader and hands it to Single.create, so the result is
     * one list of Activity2.
     */
    public final Single<List<Activity2>> getAllActivities() {
        ActivityPageLoader loader = new ActivityPageLoader();
        return Single.create(loader);
    }

    /**
     * Page and size are 1-based according to the annotations and go straight into ActivitySyncUrl;
     * it is protected so the inner loader can call it.
     */
    protected Single<List<Activity2>> getActivityPage(@IntRange(from = 1) int page, @IntRange(from = 1) int pageSize) {
        return fetchMapped(new ActivitySyncUrl(page, pageSize));
    }

    /**
     * Copies fields by position into the ActivityRequest constructor, so this argument order must
     * match that parameter list; steps is unboxed with intValue and must not be null.
     */
    private static ActivityRequest createRequest(Activity2 activity) {
        return new ActivityRequest(activity.activityDefinitionId, activity.remoteId, activity.userId,
                activity.planId, activity.planInstanceId, activity.order, activity.date, activity.lastModified,
                activity.done, activity.calories,
                activity.duration, activity.distance, activity.speed, activity.setType,
                activity.sets, activity.steps.intValue(), activity.restPeriodAfterExercise,
                activity.externalActivityId, activity.externalOrigin, activity.clientId, activity.supersetWithNext);
    }

    /**
     * Non-static, so loadPage can call the enclosing repository's getActivityPage.
     */
    private final class ActivityPageLoader extends PagedLoader<Activity2> {

        public ActivityPageLoader() {
            super(100);
        }

        @Override
        protected final Single<List<Activity2>> loadPage(int page, int pageSize) {
            return getActivityPage(page, pageSize);
        }
    }
}
