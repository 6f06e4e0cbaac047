/*
 * Builds the V1 GET path for listing notifications, starting from the notification sync timestamp.
 */
package velrato.android.virtuagym.structure.domain.api.notification.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncDataType;

public final class NotificationListRequest extends GetRequest {
    @Override
    protected final String getParams() {
        // The timestamp is read each time getParams is called, so it reflects the cache at that
        // moment; a timestamp of 1500 gives
        // "notifications?sync_from=1500&android_app_id=velrato.virtuagym.client.android&max_results=50".
        String cacheTimestamp = String.valueOf(SyncDataType.of(SyncDataType.SyncKind.NOTIFICATION).getTimestamp());

        return Uri.parse("notifications").buildUpon()
                .appendQueryParameter("sync_from", cacheTimestamp)
                .appendQueryParameter("android_app_id", "velrato.virtuagym.client.android")
                .appendQueryParameter("max_results", "50")
                .build()
                .toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
