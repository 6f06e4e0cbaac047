/*
 * Binds a list of club entries to rows of a RecyclerView. onCreateViewHolder inflates one row
 * layout per holder, and getItemCount reports the list size. onBindViewHolder copies one entry's
 * icon, tint, name, address, selection state and opening hours into the row's views, and attaches
 * a click listener that hands the entry to ClubSwitcher.selectClub. The list is the only state
 * shared across these calls, so whatever fills it decides what rows appear. Row views are looked
 * up by id on every bind rather than kept in the holder.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherItem;
import velrato.library.resources.ui.Ids;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A RecyclerView Adapter that shows the items of the club switcher.
 */
public final class ClubSwitcherAdapter extends RecyclerView.Adapter {

    /**
     * Backing list that onBindViewHolder reads by position and getItemCount sizes. It starts
     * empty, so no rows show until entries are added. A position outside its bounds makes get
     * throw IndexOutOfBoundsException.
     */
    List<ClubSwitcherItem> clubSwitcherItems = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, which only creates
        // ClubViewHolder; any other holder type would throw ClassCastException here.
        ClubViewHolder viewHolder = (ClubViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        final ClubSwitcherItem clubSwitcherItem = clubSwitcherItems.get(position);

        Intrinsics.checkParameterIsNotNull(clubSwitcherItem, "clubSwitcherItem");

        String url = clubSwitcherItem.imageUrl;
        ImageLoader imageLoader = viewHolder.imageLoader;
        // The loader is set by injection in the holder's constructor; if it was never set, binding
        // fails here with an uninitialized-property exception rather than a later
        // NullPointerException.
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        View view = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        // centerInside scales the club image to fit entirely inside the icon view without
        // cropping.
        imageLoader.load(url).centerInside().into((ImageView) view.findViewById(Ids.ViewIds.club_icon));

        int color = clubSwitcherItem.color;
        View view2 = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view2, "itemView");
        RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(Ids.ViewIds.club_icon_background);
        Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "itemView.club_icon_background");
        // mutate gives this row's background drawable its own state, so tinting one row does not
        // recolour other rows built from the same resource. SRC_IN keeps the drawable's shape but
        // paints it in the club colour.
        relativeLayout.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        String name = clubSwitcherItem.name;
        View view3 = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view3, "itemView");
        TextView textView = (TextView) view3.findViewById(Ids.ViewIds.club_name);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "itemView.club_name");
        textView.setText(name);

        String address = clubSwitcherItem.address;
        View view4 = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view4, "itemView");
        TextView textView2 = (TextView) view4.findViewById(Ids.ViewIds.club_address);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "itemView.club_address");
        textView2.setText(address);

        View view5 = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view5, "itemView");
        ((RelativeLayout) view5.findViewById(Ids.ViewIds.root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener captures the entry bound at this position, and each rebind replaces
                // it, because a view keeps only one click listener. A tap therefore always reports
                // the club the row currently shows.
                if (viewHolder.bus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bus");
                }
                ClubSwitcher.selectClub(clubSwitcherItem);
            }
        });

        boolean selected = clubSwitcherItem.selected;
        View view6 = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view6, "itemView");
        RelativeLayout relativeLayout2 = (RelativeLayout) view6.findViewById(Ids.ViewIds.root);
        Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout2, "itemView.root");
        // The selected row is disabled, so tapping it performs no click. Both branches set a
        // background colour because holders are reused: a recycled row that showed the selected
        // club would otherwise keep its selected tint and stay disabled for a different club.
        relativeLayout2.setEnabled(!selected);
        if (selected) {
            View view7 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view7, "itemView");
            RelativeLayout relativeLayout3 = (RelativeLayout) view7.findViewById(Ids.ViewIds.root);
            View view8 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view8, "itemView");
            relativeLayout3.setBackgroundColor(view8.getResources().getColor(R.color.selected_color_primary));
        } else {
            View view9 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view9, "itemView");
            RelativeLayout relativeLayout4 = (RelativeLayout) view9.findViewById(Ids.ViewIds.root);
            View view10 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view10, "itemView");
            relativeLayout4.setBackgroundColor(view10.getResources().getColor(android.R.color.white));
        }

        String openingHours = clubSwitcherItem.openingHours;
        // TextUtils.isEmpty treats both null and "" as empty, so a club without opening hours gets
        // the whole container set to GONE, taking no space. The VISIBLE branch undoes a GONE left
        // from the club a reused holder showed before.
        if (!TextUtils.isEmpty(openingHours)) {
            View view11 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view11, "itemView");
            TextView textView3 = (TextView) view11.findViewById(Ids.ViewIds.club_opening_hours);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "itemView.club_opening_hours");
            textView3.setText(openingHours);
            View view12 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view12, "itemView");
            LinearLayout linearLayout = (LinearLayout) view12.findViewById(Ids.ViewIds.club_opening_hours_container);
            Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "itemView.club_opening_hours_container");
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            View view13 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view13, "itemView");
            LinearLayout linearLayout2 = (LinearLayout) view13.findViewById(Ids.ViewIds.club_opening_hours_container);
            Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout2, "itemView.club_opening_hours_container");
            linearLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup viewGroup = parent;
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");

        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's root layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_club_list_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");

        return new ClubViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // Reflects the list's current size on each call, so an empty list yields zero rows.
        return clubSwitcherItems.size();
    }
}
