/*
 * Wraps an API call's Single so that a response reporting failure runs a supplied callback, while
 * the response itself still passes through unchanged. The static method subscribes the call on the
 * io scheduler and delivers the result on the Android main thread.
 */
package velrato.android.virtuagym.structure.presentation.widget.streamitem.likes;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.message.repository.MessageRepository;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class ResponseHandler {
    public MessageRepository messageApi;
    public SocialUpdateRepository socialUpdateApi;

    /**
     * Only a response whose isSuccess() is false triggers onFailure; a Single that ends in an
     * error skips the map, so the callback does not run.
     */
    public static Single<TimestampedResponse> handleApiResponse(Single<TimestampedResponse> single, final Function0<Unit> onFailure) {
        single = single.map(new Func1<TimestampedResponse, TimestampedResponse>() {
            @Override
            public final TimestampedResponse call(TimestampedResponse apiResponse) {
                if (!apiResponse.isSuccess()) {
                    // The map comes before observeOn, so the callback runs on the thread that
                    // emitted the response, not on the main thread.
                    onFailure.invoke();
                }
                return apiResponse;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return single;
    }
}
