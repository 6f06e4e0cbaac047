/*
 * Static entry points that build a notification write and return the Single from its query().
 */
package velrato.android.virtuagym.structure.domain.notification;


import java.util.Arrays;
import java.util.List;

import rx.Single;

/**
 * Readability wrapper for all functions that alter notifications in the database
 */
public final class NotificationStorage {

    /**
     * Sets dirty, viewed and clicked to true on the passed object itself before the insert, so the
     * caller sees those changes too.
     */
    public static Single<Integer> saveNotification(Notification notification) {
        List notifications = Arrays.asList(notification);
        for (Notification item : (List<Notification>) notifications) {
            item.dirty = true;
            item.viewed = true;
            item.clicked = true;
        }
        return new NotificationInsert(notifications).query();
    }

    /**
     * Delegates to NotificationMarkAllViewed; the Integer comes from that transaction.
     */
    public static Single<Integer> markAllViewed() {
        return new NotificationMarkAllViewed().query();
    }
}
