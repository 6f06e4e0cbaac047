/*
 * Binds a list of connection items to card rows in a RecyclerView, each row inflated from one
 * layout and held by a ConnectionListItemViewHolder that receives the shared listener. Binding
 * fills the image, name, subtitle, switch and buttons from the item. When an update time is shown,
 * it also starts a once-per-second timer that rewrites the relative "updated" text on the main
 * thread. The timer subscription is stored on the holder, so binding and recycling both cancel it
 * first. The hosting screen sets the items list and listener fields directly and then calls
 * notifyDataSetChanged.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class ConnectionListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced as a whole by the hosting screen rather than copied into; an empty list simply
     * gives zero rows.
     */
    List<ConnectionListItem> items = new ArrayList<>();
    /**
     * Must be set before the first row is created, because onCreateViewHolder passes the current
     * value into each new holder and the holder keeps that reference.
     */
    ConnectionListItemViewHolder.ConnectionListItemListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_connections_item, parent, false);
        return new ConnectionListItemViewHolder(rootView, listener);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((ConnectionListItemViewHolder) holder).unsubscribeUpdates();
        super.onViewRecycled(holder);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ConnectionListItemViewHolder viewHolder = (ConnectionListItemViewHolder) holder;
        final ConnectionListItem item = items.get(position);

        // A reused holder may still carry the timer from its previous item; cancelling first keeps
        // at most one running timer per holder.
        viewHolder.unsubscribeUpdates();

        viewHolder.mImage.setImageResource(item.getIconResource());
        try {
            // A name resource id that cannot be resolved throws NotFoundException; the label is
            // then cleared so a recycled row does not keep the previous item's text.
            viewHolder.mName.setText(viewHolder.itemView.getContext().getString(item.getNameResource()));
        } catch (Resources.NotFoundException exception) {
            viewHolder.mName.setText(null);
        }
        try {
            viewHolder.mSubtitle.setText(viewHolder.itemView.getContext().getString(item.getSubtitleResource()));
        } catch (Resources.NotFoundException exception) {
            viewHolder.mSubtitle.setText(null);
        }
        DateTime updatedAt = item.getUpdatedAt();
        // The time is shown only for enabled items with a timestamp above zero; a null, zero or
        // negative value, or the user setting that hides update times, clears the label instead.
        boolean showUpdatedAt = updatedAt != null && updatedAt.getMillis() > 0 && item.isEnabled();
        if (!showUpdatedAt || viewHolder.settings.isUpdateTimeHidden()) {
            viewHolder.mUpdateAt.setText(null);
        } else {
            final long updatedAtMillis = updatedAt.getMillis();

            final String updatedAtString = viewHolder.formatUpdatedAt(updatedAtMillis);
            viewHolder.mUpdateAt.setText(updatedAtString);

            // The first tick comes after one second and then every second on the io scheduler;
            // results are observed on the main thread because they touch the TextView. Since
            // formatUpdatedAt measures against the current clock each time, a label reading 5
            // seconds ago reads 6 seconds ago one tick later.
            viewHolder.subscription = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long interval) {
                            viewHolder.mUpdateAt.setText(viewHolder.formatUpdatedAt(updatedAtMillis));
                        }
                    }, new ErrorLoggingAction());
        }
        // The listener is removed before setChecked so that restoring the item's state on a reused
        // row does not report a user toggle through the old listener.
        viewHolder.mEnableSwitch.setOnCheckedChangeListener(null);
        viewHolder.mEnableSwitch.setChecked(item.isEnabled());
        viewHolder.mEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isOn) {
                viewHolder.listener.onSwitchChanged(item, isOn);
            }
        });

        viewHolder.mDeviceInfoContainer.setOnClickListener(null);
        // Tapping the info area toggles the switch, which fires the checked-change listener above,
        // so both routes end in onSwitchChanged with the new state.
        viewHolder.mDeviceInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.mEnableSwitch.toggle();
            }
        });

        // Always show and enable left button
        viewHolder.mLeftButton.setVisibility(View.VISIBLE);
        viewHolder.mLeftButton.setTextColor(Virtuagym.getAccentColor(viewHolder.itemView.getContext()));
        viewHolder.mLeftButton.setText(item.getLeftButtonText());
        // Left-button clicks are forwarded with the bound item regardless of the item's enabled
        // state.
        viewHolder.mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.listener.onLeftButtonClicked(item);
            }
        });

        // Right button show/hide
        if (item.hasRightButton()) {
            viewHolder.mRightButton.setVisibility(View.VISIBLE);
            viewHolder.mRightButton.setText(item.getRightButtonText());

            // Right button enable/disable
            if (item.isRightButtonEnabled()) {
                // When the right button is enabled, the whole card reports onCardClicked while the
                // button container reports onRightButtonClicked, both with this row's item.
                viewHolder.mCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.listener.onCardClicked(item);
                    }
                });
                viewHolder.mButtonContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.listener.onRightButtonClicked(item);
                    }
                });
                viewHolder.mButtonContainer.setEnabled(true);
                viewHolder.mRightButton.setTextColor(Virtuagym.getAccentColor(viewHolder.itemView.getContext()));
                viewHolder.mRightButton.setVisibility(View.VISIBLE);
            } else {
                // Disabled case: listeners are cleared so a recycled row keeps none from its
                // previous item, and the button stays visible but drawn in the disabled text
                // color.
                viewHolder.mCard.setOnClickListener(null);
                viewHolder.mButtonContainer.setOnClickListener(null);
                viewHolder.mButtonContainer.setEnabled(false);
                int disabledColor = viewHolder.itemView.getResources().getColor(R.color.button_text_disabled);
                viewHolder.mRightButton.setTextColor(disabledColor);
                viewHolder.mRightButton.setVisibility(View.VISIBLE);
            }
        } else {
            // No right button: listeners are cleared for the same recycling reason, and GONE hides
            // the button without leaving its space.
            viewHolder.mCard.setOnClickListener(null);
            viewHolder.mButtonContainer.setOnClickListener(null);
            viewHolder.mRightButton.setVisibility(View.GONE);
        }
    }
}
