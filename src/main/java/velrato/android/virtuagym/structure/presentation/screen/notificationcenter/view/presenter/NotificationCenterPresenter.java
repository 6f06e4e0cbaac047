/*
 * Holds the state that a notification row's view holder works on: the bound view, the current
 * item, the injected deep-link handler, storage and analytics tracker, and one
 * CompositeSubscription shared by every save started for the row.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.presenter;

import javax.inject.Inject;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;

import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.domain.notification.Notification;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;

import rx.subscriptions.CompositeSubscription;

public final class NotificationCenterPresenter {
    public View view;
    @Inject
    public DeepLinkHandler deeplinkHandler;
    @Inject
    public NotificationStorage notificationDataMapper;
    @Inject
    public AnalyticsTracker tagManagerBus;
    public Notification item;
    /**
     * Final and created once, so clearing it leaves the same instance ready for later saves.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Callbacks the row implements to switch between unread and read styling.
     */
    public interface View {
        void showUnread();
        void showRead();
    }
}
