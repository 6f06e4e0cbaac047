/*
 * One notification's fields, filled by key through its LoganSquare mapper. The string fields are
 * null when their key is absent or null.
 */
package velrato.android.virtuagym.structure.domain.api.notification.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One notification of the v1 notifications list; the timestamp is in milliseconds.
 */
@JsonObject
public class NotificationJsonModel {
    @JsonField(name = "push_notification_guid")
    public String pushNotificationGuid;

    @JsonField(name = "notification_text")
    public String notificationText;

    @JsonField(name = "notification_image")
    public String notificationImage;

    @JsonField(name = "deeplink")
    public String deeplink;

    /**
     * This and the other booleans read false when their key is missing or null, since a primitive
     * has no null state.
     */
    @JsonField(name = "viewed")
    public boolean viewed;

    @JsonField(name = "clicked")
    public boolean clicked;

    @JsonField(name = "deleted")
    public boolean deleted;

    @JsonField(name = "timestamp")
    public long timestamp;
}
