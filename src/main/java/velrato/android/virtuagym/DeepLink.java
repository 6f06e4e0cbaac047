/*
 * Turns an incoming link into a DeepLinkTarget, which is a kind string plus either a numeric id or
 * a string value, and hands it out through RxJava Singles. UriTargetResolver decides from the URI
 * alone, while ExternalIdTargetResolver asks the API's mapping endpoint which target sits behind
 * an external id. Both are OnSubscribe bodies, so their work runs only when a Single built from
 * them is subscribed, on whatever thread or scheduler the caller chooses. parseId is the shared
 * helper that reads a numeric id from a path such as "/42".
 */
package velrato.android.virtuagym;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import velrato.android.common.BaseApplication;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.data.logging.CrashReporter;

import rx.Single;
import rx.SingleSubscriber;

public abstract class DeepLink {

    /**
     * Result handed to subscribers. Its fields are public and mutable, and which of id or value is
     * meaningful depends on the constructor used.
     */
    public static final class DeepLinkTarget {

        public String type;
        public long id;
        @Nullable
        public String value;

        public DeepLinkTarget(String type, long id) {
            this.type = type;
            this.id = id;
        }
        public DeepLinkTarget(String type, String value) {
            this.type = type;
            this.value = value;
            // String targets get id 1, so they never carry the 0 that parseId returns for a
            // missing or unparseable path.
            this.id = 1L;
        }
    }

    /**
     * Drops the first character and parses the rest as a long, so "/42" gives 42. Null or
     * one-character paths give 0. Text such as "/abc" or "/42/x" also gives 0, and the parse
     * failure is sent to CrashReporter instead of being thrown.
     */
    static long parseId(String path) {
        long id = 0L;
        if (path != null && path.length() >= 2) {
            // strip leading slash
            try {
                id = Long.valueOf(path.substring(1));
            } catch (NumberFormatException e) {
                CrashReporter.logException(e);
            }
        }
        return id;
    }

    public static final class UriTargetResolver implements Single.OnSubscribe {
        final Uri uri;

        public UriTargetResolver(Uri uri) {
            this.uri = uri;
        }

        @Override
        public final void call(Object j_) {
            // create DeepLinkTarget from URI
            SingleSubscriber subscriber = (SingleSubscriber) j_;
            String host = uri.getHost();
            // The host picks the kind. A host of plan with path /7 gives ("plan", 7), and activity
            // works the same way. A host of bodymeasurement gives a differently named kind holding
            // the last path segment. Host checks run before the qrcontent/json test, so an
            // activity host wins even if the string contains that text. Anything else becomes
            // "deeplink" with the whole path as its value and id 1.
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

    public static final class ExternalIdTargetResolver implements Single.OnSubscribe {
        final String externalId;

        public ExternalIdTargetResolver(String externalId) {
            this.externalId = externalId;
        }

        @Override
        public final void call(Object j_) {
            // lookup DeepLinkTarget for external id
            SingleSubscriber subscriber = (SingleSubscriber) j_;
            // Single-argument URLEncoder.encode uses the platform default charset, and the encoded
            // id becomes the query of the mapping request.
            String query = "external_id=" + URLEncoder.encode(externalId);
            String url = BaseApplication.thumbnailCache.buildUrl("mapping", 1, query);
            // get returns the response directly, so the lookup blocks whichever thread subscribes.
            ApiClient.ApiResponse response = BaseApplication.thumbnailCache.get(url);
            // Only the first mapping is read. An empty array, missing fields or an id outside int
            // range throw and are logged. Types other than activity emit nothing here. If no
            // target was emitted null follows, so subscribers see either a target or null alone.
            if (response.isSuccess() && response.data instanceof JSONArray) {
                // decode JSON to DeepLinkTarget
                try {
                    JSONObject mapping = ((JSONArray)response.data).getJSONObject(0);
                    String type = mapping.getString("type");
                    // The id arrives as a JSON string and is widened to long by the
                    // DeepLinkTarget(String, long) constructor.
                    Integer id = Integer.valueOf(mapping.getString("id"));
                    if("activity".equals(type)) {
                        subscriber.onSuccess(new DeepLink.DeepLinkTarget("activity", id));
                        return;
                    }
                } catch(Exception e) {
                    CrashReporter.logException(e);
                }
            }
            // emit null when the lookup found no target
            subscriber.onSuccess((Object) null);
        }
    }

}
