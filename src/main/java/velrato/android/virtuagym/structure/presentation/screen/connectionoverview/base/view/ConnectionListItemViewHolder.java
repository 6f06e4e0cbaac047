/*
 * Holds the views of one connection row, together with the click listener, the injected user
 * settings and the subscription of the row's refresh timer. The constructor binds the views and
 * injects the settings, so all of these fields are ready as soon as construction ends. The adapter
 * then fills the views, calls unsubscribeUpdates before rebinding and on recycle, and uses
 * formatUpdatedAt for the text each timer tick shows.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.UserSettings;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;

import rx.Subscription;

public class ConnectionListItemViewHolder extends RecyclerView.ViewHolder {

    ConnectionListItemListener listener;

    @BindView(R.id.connection_card) CardView mCard;
    @BindView(R.id.connection_info_container) RelativeLayout mDeviceInfoContainer;
    @BindView(R.id.connection_image) ImageView mImage;
    @BindView(R.id.connection_name) TextView mName;
    @BindView(R.id.connection_subtitle) TextView mSubtitle;
    @BindView(R.id.connection_switch) BrandAwareSwitch mEnableSwitch;
    @BindView(R.id.connection_updated_at) TextView mUpdateAt;
    @BindView(R.id.connection_button_container) RelativeLayout mButtonContainer;
    @BindView(R.id.connection_right_button) TextView mRightButton;
    @BindView(R.id.connection_left_button) TextView mLeftButton;

    @Inject public UserSettings settings;

    /**
     * Set by the adapter only while the row shows an update time; null until the first timer is
     * started.
     */
    Subscription subscription;

    /**
     * Callbacks that the adapter routes row clicks and switch changes to, each carrying the item
     * bound to the row.
     */
    interface ConnectionListItemListener {
        void onRightButtonClicked(ConnectionListItem item);

        void onLeftButtonClicked(ConnectionListItem item);

        void onCardClicked(ConnectionListItem item);

        void onSwitchChanged(final ConnectionListItem item, boolean enabled);
    }

    public ConnectionListItemViewHolder(View itemView, ConnectionListItemListener listener) {
        super(itemView);

        this.listener = listener;

        // Both view binding and injection must finish here, because the adapter reads the views
        // and the settings field immediately after creating the holder.
        ButterKnife.bind(this, itemView);

        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    final void unsubscribeUpdates() {
        // Null or already cancelled subscriptions are skipped, so calling this repeatedly, or
        // before any timer exists, does nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    final String formatUpdatedAt(long updatedAt) {
        long now = System.currentTimeMillis();

        Context context = itemView.getContext();
        // A minimum resolution of 0 lets spans under a minute appear in seconds; the span is taken
        // against the clock at each call, so the same timestamp yields advancing text.
        String relativeTime = DateUtils.getRelativeTimeSpanString(updatedAt, now, 0L, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        // Joins the localized "updated" string and the relative span with a single space.
        return String.format("%s %s", context.getString(R.string.updated), relativeTime);
    }
}
