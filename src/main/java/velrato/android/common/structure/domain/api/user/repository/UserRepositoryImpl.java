/*
 * Loads and saves the current user through the batch API loader. fetchUser sends a GET for the
 * current user and maps the response to a User through three map stages. execute PUTs the profile
 * fields, and after the PUT succeeds HeightSyncMapper may also push the height as a body metric
 * when a stored preference flag marks it pending. The public fields are read during these calls,
 * so they must be set first.
 */
package velrato.android.common.structure.domain.api.user.repository;

import android.support.annotation.Nullable;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.rx.FirstItemFunc;
import velrato.android.common.structure.domain.api.bodymetric.load.BodyMetricRepository;
import velrato.android.common.structure.domain.api.user.params.UserProfileParams;
import velrato.android.common.structure.domain.api.user.request.CurrentUserSyncRequest;
import velrato.android.common.structure.domain.api.user.request.CurrentUserUpdateRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentResponseType;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.domain.model.user.UserMapper;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;

public class UserRepositoryImpl extends ApiBatchLoader implements UserRepository {

    @Nullable
    @Override
    public Single<User> fetchUser() {
        // The request reads appConfig when it builds its path, so appConfig must be set before the
        // returned Single runs.
        return fetchUserWith(new CurrentUserSyncRequest(appConfig));
    }

    /**
     * Protected and final so subclasses can run the same mapping chain with a different GET
     * request. The stages run in order on the emitted response: ResponseMapper with userResponse,
     * then JsonListMapper with userModelFactory, then FirstItemFunc.
     */
    protected final Single<User> fetchUserWith(GetRequest request) {
        return execute(request)
                .map(new ResponseMapper(userResponse))
                .map(new JsonListMapper(userModelFactory))
                .map(new FirstItemFunc());
    }

    public UserCurrentResponseType userResponse;
    public AppConfig appConfig;
    public UserMapper userModelFactory;
    public BodyMetricType bodyMetricType;
    public BodyMetricRepository bodyMetricRepository;

    @Override
    public final Single<TimestampedResponse> execute(User item) {
        UserProfileParams params = new UserProfileParams(item.gender, item.birthday, item.weightUnit, item.lengthUnit, item.selectedBodyMetrics, item.language, item.contentLanguage, item.avatar, item.updatedAt);
        // map, not flatMap: the height push is started as a side effect and does not delay or
        // change the emitted response.
        return execute(new CurrentUserUpdateRequest(params)).map(new HeightSyncMapper(item));
    }
    /**
     * Passes the update response through unchanged; its only effect is the optional height push.
     */
    private final class HeightSyncMapper implements Func1 {
        private User user;
        public HeightSyncMapper(User user) {
            this.user = user;
        }

        @Override
        public final Object call(Object o) {
            TimestampedResponse response = (TimestampedResponse) o;
            // A pending height change is also pushed as a body metric
            if (BaseApplication.prefs.getBoolean("profile.need_to_push_height")) {
                User user = this.user;
                // userId is narrowed to int; the metric is dated at noon of updatedAt and tagged
                // with the profile's length unit initial.
                BodyMetric heightMetric = new BodyMetric((int) user.userId, "height", user.height.value, user.updatedAt.noon(), user.lengthUnit.getInitial(), true);
                Action1 onPushed = new Action1() {
                    @Override
                    public void call(Object result) {
                        BaseApplication.prefs.setBoolean("profile.need_to_push_height", false);
                    }
                };
                ErrorLoggingAction errorAction = new ErrorLoggingAction();
                // Not awaited: the returned Single emits the PUT response even if this push fails
                // or is still running, and errors only go to ErrorLoggingAction.
                bodyMetricRepository.createBodyMetric(heightMetric).subscribe(onPushed, errorAction);
            }
            return response;
        }
    }
}
