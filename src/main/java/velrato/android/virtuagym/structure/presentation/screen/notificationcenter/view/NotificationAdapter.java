/*
 * Feeds notifications into a RecyclerView, one row each with a user picture, the message rendered
 * from HTML and a relative time. onCreateViewHolder builds the rows and onBindViewHolder fills
 * them. Binding also gives the row's own item presenter the holder and the notification, so it can
 * switch the row between its read and unread looks. The activity swaps the whole list through
 * setItems; ids are stable and come from each notification's timestamp.
 */
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.app.resources.ui.Ids.ViewIds;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.image.ImageRequestCreator;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.notification.Notification;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.holder.NotificationViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.presenter.NotificationCenterPresenter;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Starts as Kotlin's EmptyList, so the adapter reports zero rows until setItems is called. The
     * list passed to setItems is stored by reference.
     */
    private List<? extends Notification> items;

    public NotificationAdapter() {
        this.items = (List) EmptyList.INSTANCE;
        // Stable ids must be declared before the adapter is attached, because RecyclerView refuses
        // the change once the adapter has observers.
        super.setHasStableIds(true);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder)viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Notification notification = this.items.get(position);
        Intrinsics.checkParameterIsNotNull(notification, "notification");
        View clickView = holder.itemView;
        // A new click listener is set on every bind, replacing the one left from the row's earlier
        // item.
        NotificationViewHolder.ItemClickListener clickListener = new NotificationViewHolder.ItemClickListener(holder);
        clickView.setOnClickListener((View.OnClickListener)clickListener);
        // The picture URL is built from the notification's user id with the "userpic/m" path.
        String roundedImageUrl = Virtuagym.getThumbnailUrl("userpic/m", notification.getUserId());
        ImageLoader imageLoader = holder.viewInjector;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }

        // centerCrop scales the image to fill the rounded view and trims what overflows.
        ImageRequestCreator requestCreator = imageLoader.load(roundedImageUrl).centerCrop();
        View imageItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(imageItemView, "itemView");
        RoundedImageView imageView = (RoundedImageView)imageItemView.findViewById(ViewIds.notification_image);
        requestCreator.into(imageView);
        View textItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(textItemView, "itemView");
        TextView notificationText = (TextView)textItemView.findViewById(ViewIds.notification_text);
        Intrinsics.checkExpressionValueIsNotNull(notificationText, "itemView.notification_text");
        String message = notification.getMessage();
        // The message is parsed as HTML, so its tags become styling and its entities are decoded.
        Spanned messageHtml = Html.fromHtml(message);
        notificationText.setText((CharSequence)messageHtml);
        View timeItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(timeItemView, "itemView");
        TextView timeText = (TextView)timeItemView.findViewById(ViewIds.notification_time);
        Intrinsics.checkExpressionValueIsNotNull(timeText, "itemView.notification_time");
        CharSequence relativeTime = (CharSequence)notification
                .getRelativeTime();

        timeText.setText(relativeTime);
        // Each holder owns its item presenter; binding points that presenter at this holder and
        // this notification.
        NotificationCenterPresenter itemPresenter = holder.presenter;
        if (itemPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NotificationCenterPresenter.View view = (NotificationCenterPresenter.View)holder;
        Notification item = notification;
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(item, "item");
        itemPresenter.view = view;
        itemPresenter.item = item;

        Notification boundItem = itemPresenter.item;
        if (boundItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Exactly one of showRead or showUnread runs on every bind, so a recycled row is always
        // switched to match its new item.
        if (boundItem.isRead()) {
            NotificationCenterPresenter.View readView = itemPresenter.view;
            if (readView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            readView.showRead();
        } else {
            NotificationCenterPresenter.View unreadView = itemPresenter.view;
            if (unreadView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            unreadView.showUnread();
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params are applied.
        View inflated = LayoutInflater.from(((View)parent).getContext()).
                inflate(R.layout.view_holder_notification_item, (ViewGroup)parent, false);

        Intrinsics.checkExpressionValueIsNotNull(inflated, "LayoutInflater.from(pare\u2026youtResId, parent, false)");
        View view = inflated;
        return (RecyclerView.ViewHolder)(new NotificationViewHolder(view));
    }

    /**
     * The stable id is the timestamp in milliseconds; for example, a notification stamped 1,500 ms
     * after the epoch gets id 1500.
     */
    public final long getItemId(int position) {
        DateTime time = this.items.get(position).timestamp;
        Intrinsics.checkExpressionValueIsNotNull(time, "notifications[position].timestamp");
        return time.getMillis();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void setItems(List<? extends Notification> notifications) {
        Intrinsics.checkParameterIsNotNull(notifications, "notifications");
        this.items = notifications;
        // Replaces the list and redraws every row.
        this.notifyDataSetChanged();
    }
}
