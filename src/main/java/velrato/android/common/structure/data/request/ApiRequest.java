/*
 * Turns an HTTP request described by an ApiRequestBuilder into a cold Observable that runs it with
 * OkHttp. Each subscription builds the request and enqueues a new call. The result arrives through
 * the callback that the subclass creates in newCallback, while the shared ResponseCallback base
 * handles only transport failures.
 */
package velrato.android.common.structure.data.request;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.data.logging.CrashReporter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Base class for API requests that are executed with OkHttp.
 *
 * @param <ReturnType> The return type for the API
 */
public abstract class ApiRequest<ReturnType> {

    /**
     * The client is taken from the dependency component when the instance is created, so that
     * component must already be set up before any request object exists.
     */
    final OkHttpClient client = ComponentHolder.component.getHttpClient();

    public final Observable<ReturnType> toObservable(ApiRequestBuilder builder) {
        return Observable.create(new RequestSubscriber(builder))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Subclasses supply onResponse here. It must emit the parsed value and complete, or signal an
     * error, since the base class reacts only to failures.
     */
    public abstract ApiRequest<ReturnType>.ResponseCallback newCallback(Subscriber<? super ReturnType> subscriber);

    /**
     * Base callback that logs failed requests.
     */
    public abstract class ResponseCallback implements Callback {

        private Subscriber<? super ReturnType> mSubscriber;

        public ResponseCallback(Subscriber<? super ReturnType> subscriber) {
            mSubscriber = subscriber;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Logs the sanitized url and the exception, then passes the error to mSubscriber.
            CrashReporter.logSanitized(call.request().url().toString());
            CrashReporter.logException(e);
            mSubscriber.onError(e);
        }
    }

    protected final class RequestSubscriber implements Observable.OnSubscribe<ReturnType> {
        private final ApiRequestBuilder request;

        @Override
        public final void call(Subscriber<? super ReturnType> subscriber) {
            OkHttpClient client = ApiRequest.this.client;
            Request request = this.request.build();

            // enqueue returns at once and runs the call on OkHttp's own threads, so the callback,
            // not this method, finishes the subscriber.
            client.newCall(request).enqueue(newCallback(subscriber));
        }

        public RequestSubscriber(ApiRequestBuilder request) {
            this.request = request;
        }
    }
}
