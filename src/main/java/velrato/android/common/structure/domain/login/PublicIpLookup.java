package velrato.android.common.structure.domain.login;

import java.io.EOFException;
import java.io.InterruptedIOException;

import okhttp3.ab;

import velrato.android.common.structure.data.request.ApiRequest;

import rx.j;

/**
 * ipSubscriber stays null until PublicIpLookupInitializer sets it; only
 * PublicIpLookupFactory.get() does so.
 */
public final class PublicIpLookup {
    public IpResponseSubscriber ipSubscriber;

    public final class IpResponseSubscriber extends ApiRequest<String> {
        final class IpCallback extends ApiRequest<String>.ResponseCallback {
            private j subscriber;

            /**
             * Keeps its own reference to the subscriber so onResponse can emit the String result
             * directly.
             */
            public IpCallback(final j<? super String> subscriber) {
                super(subscriber);
                this.subscriber = subscriber;
            }

            @Override
            public final void onResponse(final ab response) throws EOFException, InterruptedIOException {
                this.subscriber.a(response.g.e());
            }
        }

        IpResponseSubscriber() {
            // No implementation required.
        }

        @Override
        protected final ApiRequest<String>.ResponseCallback newCallback(final j<? super String> subscriber) {
            return new IpCallback(subscriber);
        }
    }
}
