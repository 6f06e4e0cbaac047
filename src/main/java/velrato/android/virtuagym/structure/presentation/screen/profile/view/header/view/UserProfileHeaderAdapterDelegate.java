/*
 * Adapter delegate for the profile header row. It inflates the header layout into a
 * UserProfileHeaderViewHolder, and on bind it finds the UserProfileHeaderView inside the holder
 * and passes it the ProfileHeaderItem. The widget then hands that item to its presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;
import velrato.generated.view.ids.Ids;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileHeaderAdapterDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View inflate = RxExtensionsKt.inflate(parent, R.layout.view_holder_user_profile_header);
        return new UserProfileHeaderViewHolder(inflate);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");


        // These casts assume the adapter pairs this delegate only with its own holder and with
        // ProfileHeaderItem entries. Any other type throws ClassCastException.
        UserProfileHeaderViewHolder viewHolder_ = (UserProfileHeaderViewHolder)viewHolder;
        ProfileHeaderItem listItem_ = (ProfileHeaderItem)listItem;

        Intrinsics.checkParameterIsNotNull(listItem_, "item");
        View view = viewHolder_.itemView;
        // itemView is the layout inflated in createViewHolder, so the header widget is found there
        // by id and bound to the item.
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ((UserProfileHeaderView) view.findViewById(Ids.ViewIds.user_profile_header)).bindItem(listItem_);
    }
}
