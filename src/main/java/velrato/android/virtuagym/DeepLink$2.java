package velrato.android.virtuagym;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import velrato.android.common.BaseApplication;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.data.logging.CrashReporter;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Resolves an external id through the mapping API.
 */
public final class DeepLink$2 implements Single.OnSubscribe {
        final String externalId;

        public DeepLink$2(String externalId) {
            this.externalId = externalId;
        }

        @Override
        public final void call(Object j_) {
            // lookup DeepLinkTarget for external id
            SingleSubscriber subscriber = (SingleSubscriber) j_;
            String query = "external_id=" + URLEncoder.encode(externalId);
            String url = BaseApplication.thumbnailCache.buildUrl("mapping", 1, query);
            ApiClient.ApiResponse response = BaseApplication.thumbnailCache.get(url);
            // Only the first mapping is read. An empty array, missing fields or an id outside int
            // range throw and are logged. Types other than activity emit nothing here. If no
            // target was emitted null follows, so subscribers see either a target or null alone.
            if (response.isSuccess() && response.data instanceof JSONArray) {
                // decode JSON to DeepLinkTarget
                try {
                    JSONObject mapping = ((JSONArray)response.data).getJSONObject(0);
                    String type = mapping.getString("type");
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
