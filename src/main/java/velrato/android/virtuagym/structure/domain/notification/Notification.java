package velrato.android.virtuagym.structure.domain.notification;

import velrato.android.common.structure.data.units.DateTime;

/**
 * One notification of the notification center, as the API sends it and the notification table
 * stores it. viewed means it was seen in the list, clicked that it was opened; dirty marks a local
 * change of those flags that still has to be sent to the API, deleted one that the API removed.
 */
public final class Notification {
    public String guid;
    public String text;
    /**
     * The picture key of the user the notification is about.
     */
    public String image;
    public String deeplink;
    public boolean viewed;
    public boolean clicked;
    public boolean deleted;
    public boolean dirty;
    public DateTime timestamp;

    public Notification(String guid, String text, String image, String deeplink, boolean viewed, boolean clicked, boolean deleted, boolean dirty, DateTime timestamp) {
        this.guid = guid;
        this.text = text;
        this.image = image;
        this.deeplink = deeplink;
        this.viewed = viewed;
        this.clicked = clicked;
        this.deleted = deleted;
        this.dirty = dirty;
        this.timestamp = timestamp;
    }

    public final String getMessage() {
        return text;
    }

    public final String getUri() {
        return deeplink;
    }

    public final String getUserId() {
        return image;
    }

    /**
     * Read means opened: viewing the list only marks notifications viewed.
     */
    public final boolean isRead() {
        return clicked;
    }

    public final String getRelativeTime() {
        return timestamp.toRelativeString();
    }
}
