/*
 * Binds club rows in a RecyclerView: onCreateViewHolder inflates the row layout into a
 * ClubFinderListItemViewHolder, and onBindViewHolder fills it from the ClubListItem at the same
 * index in clubs. Each bind picks a logo URL, tints the icon background with the club color, sets
 * name and address, shows or hides opening hours, and attaches a click listener built from the
 * holder and the item.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.List;

public final class ClubFinderListAdapter extends RecyclerView.Adapter {
    /**
     * No method in this class calls a notify method, so whoever fills or changes this list must
     * tell the adapter itself.
     */
    List<ClubListItem> clubs = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClubFinderListItemViewHolder viewHolder = (ClubFinderListItemViewHolder) holder;
        ClubListItem clubItem = clubs.get(position);
        String logoUrl = null;
        // logo wins over logoFallback, and with both empty logoUrl stays null and that null goes
        // to the loader. Example: an empty logo with fallback "a.png" gives the static host
        // followed by /thumb/clubapplogo/l/a.png.
        if (!TextUtils.isEmpty(clubItem.logo) || !TextUtils.isEmpty(clubItem.logoFallback)) {
            String logo = clubItem.logo;
            String logoName = TextUtils.isEmpty(clubItem.logo) ? clubItem.logoFallback : logo;
            logoUrl = BaseApplication.instance.getStaticHostname() + "/thumb/clubapplogo/l/" + logoName;
        }
        new ImageLoader(viewHolder.iconView.getContext()).load(logoUrl).into(viewHolder.iconView);
        int color = clubItem.color;
        // mutate gives this background its own drawable state, so the tint does not spill onto
        // other views that share the same resource.
        viewHolder.clubIconBackground.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        String name = clubItem.name;
        viewHolder.nameView.setText(name);
        String address = clubItem.address;
        viewHolder.addressView.setText(address);
        // Without opening periods the whole container is hidden; with them, an empty status falls
        // back to the closed string.
        if (clubItem.openingHours.hasOpeningPeriods()) {
            String openingStatus = clubItem.openingHours.getOpeningStatus();
            if (!TextUtils.isEmpty(openingStatus)) {
                viewHolder.openingHoursView.setText(openingStatus);
            } else {
                viewHolder.openingHoursView.setText(viewHolder.itemView.getResources().getString(R.string.closed));
            }
            viewHolder.openingHoursContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.openingHoursContainer.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new ClubFinderListItemViewHolder.ClubListItemView(viewHolder, clubItem));
    }

    @Override
    public final int getItemCount() {
        return clubs.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_club_list_item, parent, false);
        return new ClubFinderListItemViewHolder(view);
    }
}
