package velrato.android.virtuagym;

import android.net.Uri;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Maps a deep-link URI to a single DeepLinkTarget. Hosts are checked first, so an activity, plan
 * or bodymeasurement URI never reaches the qrcontent/json check. Anything unmatched becomes
 * "deeplink" with the raw path.
 */
public final class DeepLink$1 implements Single.OnSubscribe {
        final Uri uri;

        public DeepLink$1(Uri uri) {
            this.uri = uri;
        }

        @Override
        public final void call(Object j_) {
            // create DeepLinkTarget from URI
            SingleSubscriber subscriber = (SingleSubscriber) j_;
            String host = uri.getHost();
            subscriber.onSuccess(
                "activity".equals(host) ?
                    new DeepLink.DeepLinkTarget("activity", DeepLink.parseId(uri.getPath()))
                : "plan".equals(host) ?
                    new DeepLink.DeepLinkTarget("plan", DeepLink.parseId(uri.getPath()))
                : "bodymeasurement".equals(host) ?
                    new DeepLink.DeepLinkTarget("neo_health_scale_measurement", uri.getLastPathSegment())
                : uri.toString().contains("qrcontent/json") ?
                        new DeepLink.DeepLinkTarget("/qrcontent/json/", uri.getLastPathSegment())
                : new DeepLink.DeepLinkTarget("deeplink", uri.getPath())
            );
        }
    }
