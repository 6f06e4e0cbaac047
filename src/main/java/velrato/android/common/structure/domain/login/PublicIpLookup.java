/*
 * Reads the device's public IP as a string: IpResponseSubscriber is an ApiRequest whose IpCallback
 * emits the response body text once and completes, or emits null on an error status. ipSubscriber
 * starts null and has to be filled by PublicIpLookupInitializer, as PublicIpLookupFactory.get
 * does, before it is used.
 */
package velrato.android.common.structure.domain.login;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import velrato.android.common.structure.data.request.ApiRequest;

import rx.Subscriber;

public final class PublicIpLookup {
    public IpResponseSubscriber ipSubscriber;

    public final class IpResponseSubscriber extends ApiRequest<String> {
        final class IpCallback extends ApiRequest<String>.ResponseCallback {
            private Subscriber subscriber;

            public IpCallback(final Subscriber<? super String> subscriber) {
                super(subscriber);
                // The same subscriber goes to super and is kept here so onResponse can emit to it
                // directly.
                this.subscriber = subscriber;
            }

            @Override
            public final void onResponse(final Call call, final Response response) throws IOException {
                // An error status gives no IP (the sign-up leaves ipaddress out), not the error page.
                if (!response.isSuccessful()) {
                    // Closing the unread body releases the connection.
                    response.body().close();
                    this.subscriber.onNext(null);
                    this.subscriber.onCompleted();
                    return;
                }
                // string() reads the whole body; an IOException from that read leaves onResponse
                // uncaught.
                this.subscriber.onNext(response.body().string());
                this.subscriber.onCompleted();
            }
        }

        /**
         * Package-private, so only classes in this package, such as PublicIpLookupInitializer, can
         * create one.
         */
        IpResponseSubscriber() {
            // No implementation required.
        }

        @Override
        public final ApiRequest<String>.ResponseCallback newCallback(final Subscriber<? super String> subscriber) {
            return new IpCallback(subscriber);
        }
    }
}
