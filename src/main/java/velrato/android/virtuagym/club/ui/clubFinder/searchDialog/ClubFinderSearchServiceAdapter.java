/*
 * Adapts the dialog's ClubServiceItem list to checkbox rows: each row loads the service image into
 * its icon, labels the checkbox and mirrors the item's selected flag. User changes leave the
 * adapter as ServiceCheckChanged events on the EventBus, and the fragment then updates the item
 * and calls updateServices, which redraws all rows.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import velrato.android.common.structure.data.EventBus;
import velrato.android.common.structure.presentation.image.ImageLoadTarget;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.List;

final class ClubFinderSearchServiceAdapter extends RecyclerView.Adapter {
    private List<ClubServiceItem> services = new ArrayList<>();

    public ClubFinderSearchServiceAdapter(List<ClubServiceItem> services) {
        // Keeps the caller's list reference rather than a copy, so the fragment and the adapter
        // see the same items.
        this.services = services;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ClubFinderSearchServiceItemViewHolder viewHolder = (ClubFinderSearchServiceItemViewHolder) holder;
        ClubServiceItem service = services.get(position);
        String imageUrl = service.imageUrl;
        // On a failed load the icon gets the bundled default service image.
        viewHolder.imageLoader.load(imageUrl).into(new ImageLoadTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                viewHolder.mIcon.setImageBitmap(bitmap);
            }

            @Override
            public final void onBitmapFailed(Drawable errorDrawable) {
                viewHolder.mIcon.setImageResource(R.drawable.club_service_default_image);
            }
        });
        String label = service.label;
        viewHolder.checkBox.setText(label);

        // Detach the listener while restoring the state so rebinding posts no event
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(service.selected);
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getAdapterPosition is read when the change happens, not captured at bind time,
                // so the event names the row's current position.
                EventBus.getInstance().post(viewHolder.new ServiceCheckChanged(viewHolder.getAdapterPosition(), isChecked));
            }
        });
    }

    @Override
    public final int getItemCount() {
        return services.size();
    }

    /**
     * Swaps the list reference and redraws every row; there is no finer notification, so all
     * visible rows rebind.
     */
    public final void updateServices(List<ClubServiceItem> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_club_service_item, parent, false);
        return new ClubFinderSearchServiceItemViewHolder(view);
    }
}
