/*
 * Wraps a response Single so that a non-success TimestampedResponse fires the onError callback as
 * a side effect. The response itself is still passed on, so subscribers see failed responses too.
 * The chain subscribes on io and delivers on the main thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.interactor;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class ProfileDataChecker {
    public UserProfileRepository userProfileApi;

    public static Single<TimestampedResponse> checkApiResponse(Single<TimestampedResponse> single, final Function0<Unit> onError) {
        Single<TimestampedResponse> observable = single
                .map((Func1) new Func1() {
                    @Override
                    public final Object call(Object o) {
                        TimestampedResponse apiResponse = (TimestampedResponse) o;
                        if (!apiResponse.isSuccess()) {
                            // This runs inside map, before observeOn, so onError executes on the
                            // thread the source emits on, not through the main-thread scheduler; a
                            // Single error signal never reaches it.
                            onError.invoke();
                        }
                        return apiResponse;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
