/*
 * Reads and updates user notifications. getNotifications sends a list request and passes the
 * response through responseMapper and then through jsonParser. execute pushes one notification's
 * viewed and clicked flags back to the server, addressed by its guid. Only getNotifications uses
 * the two public mapper fields, and they must be set before it runs.
 */
package velrato.android.virtuagym.structure.domain.api.notification.api;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.virtuagym.structure.domain.api.notification.body.NotificationUpdateBody;
import velrato.android.virtuagym.structure.domain.api.notification.request.NotificationListRequest;
import velrato.android.virtuagym.structure.domain.api.notification.request.NotificationUpdateRequest;
import velrato.android.virtuagym.structure.domain.api.notification.response.NotificationResponseMapper;
import velrato.android.virtuagym.structure.domain.notification.Notification;
import velrato.android.virtuagym.structure.domain.notification.NotificationMapper;

import java.util.List;

import rx.Single;

public final class NotificationApi extends ApiBatchLoader {

    public NotificationResponseMapper responseMapper;
    public NotificationMapper jsonParser;

    /**
     * Requests notifications from the cached sync time, at most 50, and maps each JSON model into
     * a Notification.
     */
    public final Single<List<Notification>> getNotifications() {
        NotificationListRequest request = new NotificationListRequest();

        return this.execute(request)
                .map(new ResponseMapper(responseMapper))
                .map(new JsonListMapper(jsonParser));
    }

    public final Single<TimestampedResponse> execute(Notification notification) {
        // Only guid, viewed and clicked are sent; the guid is used both as a JSON field and,
        // through NotificationUpdateRequest, as the last path segment.
        NotificationUpdateBody body = new NotificationUpdateBody(notification.guid, notification.viewed, notification.clicked);

        return this.execute(new NotificationUpdateRequest(body));
    }
}
