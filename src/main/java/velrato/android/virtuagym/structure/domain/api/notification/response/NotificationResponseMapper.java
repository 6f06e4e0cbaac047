/*
 * Tells the generic JsonResponseParser to read notification responses into
 * NotificationApiResponse, paired in the type parameters with NotificationJsonModel.
 */
package velrato.android.virtuagym.structure.domain.api.notification.response;

import velrato.android.common.structure.data.json.JsonResponseParser;
import velrato.android.virtuagym.structure.domain.api.notification.jsonmodel.NotificationJsonModel;

public final class NotificationResponseMapper extends JsonResponseParser<NotificationApiResponse, NotificationJsonModel> {
    @Override
    protected final Class<NotificationApiResponse> getResponseClass() {
        return NotificationApiResponse.class;
    }
}
