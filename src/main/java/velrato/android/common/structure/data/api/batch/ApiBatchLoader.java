/*
 * Gives API loaders a shared way to run a request through an injected ApiCall and to combine
 * several single-value results into one Single. The public service field must be assigned before
 * execute is called, since execute dereferences it directly.
 */
package velrato.android.common.structure.data.api.batch;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.api.ApiCall;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.TimestampedResponse;

import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Base class for loaders that execute API requests.
 */
public class ApiBatchLoader {

    public ApiCall service;

    protected final Single<TimestampedResponse> execute(ApiRequest request) {
        return service.execute(request);
    }

    @NonNull
    public static Single merge(List<Single<Integer>> observables) {
        return Single.create(new ListSizeOnSubscribe(observables));
    }
}
