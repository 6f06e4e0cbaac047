/*
 * Adapts a list of client profiles to RecyclerView rows. onCreateViewHolder inflates the coach
 * client row layout and gives each new holder the adapter's click listener. onBindViewHolder then
 * fills that holder with the client's full name, avatar thumbnail and pro indicators, and routes
 * row taps back through the holder. Row ids come from each client's serverId, and stable ids are
 * switched on in the constructor.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view;

import velrato.android.common.BaseApplication;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import java.util.Collections;
import java.util.List;

public final class CoachClientAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so getItemCount is 0 and nothing is bound until another list is
     * assigned.
     */
    List<UserProfile> clients;
    /**
     * Handed to each holder when it is created, so assigning a different listener later reaches
     * only holders inflated after that.
     */
    CoachClientViewHolder.ClientClickListener listener;

    /**
     * With stable ids on, RecyclerView uses this value to match rows across data changes, so
     * serverIds should be unique within one list.
     */
    @Override
    public final long getItemId(int position) {
        return clients.get(position).serverId;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoachClientViewHolder viewHolder = (CoachClientViewHolder) holder;
        final UserProfile client = clients.get(position);

        final CoachClientViewHolder finalHolder = viewHolder;
        // Set again on every bind, so a recycled holder drops the listener for its previous client
        // and reports the client now shown at this position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.clickListener.onClientClick(client);
            }
        });

        viewHolder.mName.setText(client.firstName + " " + client.lastName);

        // The avatar is requested as an "l" size userpic thumbnail, then scaled to fill the
        // picture view with centerCrop.
        String url = BaseApplication.getThumbnailUrl("userpic/l", client.getAvatarUrl());
        viewHolder.itemFormatter.load(url).centerCrop().into(viewHolder.mPicture);

        // The circle and the badge both follow isActive; GONE also removes them from the layout,
        // rather than leaving empty space.
        viewHolder.mProCircle.setVisibility(client.isActive ? View.VISIBLE : View.GONE);
        viewHolder.mProBadge.setVisibility(client.isActive ? View.VISIBLE : View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_coach_client_list_item, parent, false);
        return new CoachClientViewHolder(view, listener);
    }

    @Override
    public final int getItemCount() {
        return clients.size();
    }

    /**
     * setHasStableIds has to be called before RecyclerView registers as an observer, which is why
     * it is done here at construction.
     */
    public CoachClientAdapter() {
        clients = Collections.emptyList();
        setHasStableIds(true);
    }
}
