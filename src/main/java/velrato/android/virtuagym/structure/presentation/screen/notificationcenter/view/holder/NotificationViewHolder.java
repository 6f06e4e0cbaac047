/*
 * Binds one notification row in a list to a presenter. The holder gets its image loader and
 * presenter by injection, and the presenter calls back through showUnread or showRead to style the
 * row. On click, the listener reads the presenter's current item. If the item is unread, it
 * restyles the row as read and starts a storage save, keeping that subscription in the presenter's
 * shared CompositeSubscription. It then opens the item's URI as a deep link and records an
 * analytics event. unsubscribe clears that shared set, which unsubscribes any saves still running
 * for the row.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.holder;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import velrato.android.common.structure.data.analytics.names.ActionEventName;
import velrato.android.common.structure.data.analytics.tracking.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.ItemView;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.notification.NotificationStorage;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.presenter.NotificationCenterPresenter;

import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class NotificationViewHolder extends RecyclerView.ViewHolder implements ItemView, NotificationCenterPresenter.View {

    @Inject
    public ImageLoader viewInjector;
    @Inject
    public NotificationCenterPresenter presenter;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        // Injection runs in the constructor, so both fields are set before any callback or click
        // can reach this holder; the component is built from the row view.
        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    @Override
    public final void showUnread() {
        // Unread style: full opacity on the container, a filled circle marker, and the primary
        // screen background on the whole row.
        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.container);
        relativeLayout.setAlpha(1.0f);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.circle);
        imageView.setImageResource(R.drawable.circle_filled);
        View contentView = itemView;
        contentView.setBackgroundColor(contentView.getResources().getColor(R.color.bg_screen_primary));
    }

    @Override
    public final void showRead() {
        // Read style sets the same three properties as showUnread, with the container at half
        // opacity, an empty circle and the secondary background, so switching either way fully
        // replaces the previous style.
        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.container);
        relativeLayout.setAlpha(0.5f);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.circle);
        imageView.setImageResource(R.drawable.circle_empty);
        View contentView = itemView;
        contentView.setBackgroundColor(contentView.getResources().getColor(R.color.bg_screen_secondary));
    }

    @Override
    public final void unsubscribe() {
        // clear() unsubscribes the held saves but leaves the composite usable, so later clicks can
        // still add new saves to the same final instance.
        presenter.subscriptions.clear();
    }

    /**
     * Holds the view holder rather than a presenter or item, so each click reads whatever item the
     * presenter holds at click time.
     */
    public static final class ItemClickListener implements View.OnClickListener {
        final NotificationViewHolder viewHolder;

        public ItemClickListener(NotificationViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public final void onClick(View view) {
            NotificationCenterPresenter presenter = viewHolder.presenter;
            // Only unread notifications are shown as read and marked clicked
            if (!presenter.item.isRead()) {
                // The row is restyled before the save is even subscribed, so the read look appears
                // at once whether or not the save later succeeds.
                NotificationCenterPresenter.View view2 = presenter.view;
                view2.showRead();
                CompositeSubscription compositeSubscription = presenter.subscriptions;
                Single<Integer> observable = NotificationStorage.saveNotification(presenter.item);

                // subscribeLogged starts the save; adding its Subscription to the presenter's set
                // is what lets unsubscribe cancel it.
                compositeSubscription.add(RxExtensionsKt.subscribeLogged(observable));
            }
            // The deep link and the analytics event run on every click, read or unread, and the
            // event carries the same parsed Uri as its string.
            Uri deeplinkUri = Uri.parse(presenter.item.getUri());
            DeepLinkHandler deepLinkHandler = presenter.deeplinkHandler;
            deepLinkHandler.handleDeepLink(deeplinkUri);
            AnalyticsEvent analyticsEvent = new ActionAnalyticsEvent(ActionEventName.NOTIFICATION_ITEM, deeplinkUri.toString());
            AnalyticsTracker analyticsTracker = presenter.tagManagerBus;
            analyticsTracker.trackEvent(analyticsEvent);
        }
    }
}
