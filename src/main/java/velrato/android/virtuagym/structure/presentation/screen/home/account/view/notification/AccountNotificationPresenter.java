/*
 * Holds the unread-notification query, the navigator and a subscription group, and declares the
 * badge view contract. The fields start unset, and NavigationClickListener throws if it finds the
 * navigator still null.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification;

import velrato.android.virtuagym.structure.domain.notification.NotificationQuery;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for displaying the amount of unread notifications in the account dashboard tab
 */
public final class AccountNotificationPresenter {

    public NotificationQuery notificationQuery;

    public Navigator navigator;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * AccountNotificationView implements this contract, and UnreadBadgeAction drives it.
     */
    public interface NotificationBadgeView {
        void setAmountOfUnreadNotifications(int i);

        void showBadge();

        void hideBadge();
    }
}
