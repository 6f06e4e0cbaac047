/*
 * A RecyclerView adapter over a list of service item models. It has a single cell type: each cell
 * is built from the service-item layout and is filled by binding the model at its position.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailServiceItemViewHolder;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailServiceItemModel;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubServicesAdapter extends RecyclerView.Adapter {
    /**
     * Kept as the reference that was passed in, so getItemCount and onBindViewHolder read the
     * caller's list each time they are called.
     */
    private List<? extends ClubDetailServiceItemModel> items;

    public ClubServicesAdapter(List<? extends ClubDetailServiceItemModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // This cast only holds because onCreateViewHolder never returns any other holder type.
        ClubDetailServiceItemViewHolder clubDetailServiceItemViewHolder = (ClubDetailServiceItemViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(clubDetailServiceItemViewHolder, "holder");
        // The recycler only passes positions from 0 to getItemCount() - 1, so the get call stays
        // within the list.
        clubDetailServiceItemViewHolder.bind(this.items.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The view type argument is ignored, because every cell uses the same layout and holder.
        return new ClubDetailServiceItemViewHolder(RxExtensionsKt.inflate(viewGroup, R.layout.view_holder_club_detail_service_item));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
