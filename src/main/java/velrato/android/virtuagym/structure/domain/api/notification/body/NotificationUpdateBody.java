/*
 * Builds the JSON body for updating one notification, with guid, viewed and clicked.
 */
package velrato.android.virtuagym.structure.domain.api.notification.body;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.JsonParams;

import org.json.JSONException;

public final class NotificationUpdateBody extends JsonParams {
    /**
     * The guid is also kept as a field because NotificationUpdateRequest reads it to build the URL
     * path.
     */
    public String guid;

    public NotificationUpdateBody(String guid, boolean viewed, boolean clicked) {
        this.guid = guid;

        try {
            put("guid", guid);
            put("viewed", viewed);
            put("clicked", clicked);
        } catch (final JSONException e) {
            CrashReporter.logException(e);
        }
    }
}
