/*
 * Describes a V1 JSON request on the PutJsonRequest base that updates one notification at a path
 * built from its guid.
 */
package velrato.android.virtuagym.structure.domain.api.notification.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.virtuagym.structure.domain.api.notification.body.NotificationUpdateBody;

import org.json.JSONObject;

public final class NotificationUpdateRequest extends PutJsonRequest {
    private NotificationUpdateBody body;

    public NotificationUpdateRequest(NotificationUpdateBody newBody) {
        this.body = newBody;
    }

    @Override
    protected final String getParams() {
        // appendPath encodes the guid as a single segment, so guid "abc" gives
        // "notifications/abc", and a slash inside a guid is escaped rather than adding a segment.
        return Uri.parse("notifications").buildUpon().appendPath(body.guid).build().toString();
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    @Override
    protected final JSONObject getJsonBody() {
        return body;
    }
}
