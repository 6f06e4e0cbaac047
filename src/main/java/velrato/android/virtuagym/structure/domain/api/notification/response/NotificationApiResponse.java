/*
 * Binds the JSON body of a notification request with LoganSquare, reading the "result" array into
 * a list and exposing it as BaseApiResponse's typed result.
 */
package velrato.android.virtuagym.structure.domain.api.notification.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.notification.jsonmodel.NotificationJsonModel;

import java.util.List;

/**
 * Response whose "result" holds the list of NotificationJsonModel.
 */
@JsonObject
public class NotificationApiResponse extends BaseApiResponse<NotificationJsonModel> {
    @JsonField(name = "result")
    public List<NotificationJsonModel> result;

    @Override
    public final List<NotificationJsonModel> getResult() {
        // Returns the parsed list itself, which stays null when the JSON carried no "result"
        // field.
        return result;
    }
}
