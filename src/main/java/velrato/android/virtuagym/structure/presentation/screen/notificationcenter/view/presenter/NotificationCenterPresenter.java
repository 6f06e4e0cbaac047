package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.presenter;

import javax.inject.Inject;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;

import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;

import rx.g.b_2;

public final class NotificationCenterPresenter {
    public View view;
    @Inject
    public DeepLinkHandler deeplinkHandler;
    @Inject
    public NotificationStorage notificationDataMapper;
    @Inject
    public AnalyticsTracker tagManagerBus;
    public Notification item;
    public final b_2 subscriptions = new b_2();

    public interface View {
        void showUnread();
        void showRead();
    }
}
