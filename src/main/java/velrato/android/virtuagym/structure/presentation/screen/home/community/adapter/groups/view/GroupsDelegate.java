/*
 * Creates and binds the groups row. It inflates the groups layout into a GroupsViewHolder. On
 * bind, it passes the item's group list to the GroupCard inside that layout, through the card's
 * presenter and the view attached to it. The presenter must be set before binding, and the list
 * reaches the screen only once the presenter has a view.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.groups.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.groups.model.GroupsItem;
import velrato.android.virtuagym.structure.presentation.widget.card.group.presenter.GroupCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.group.view.GroupCard;
import velrato.app.resources.ui.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class GroupsDelegate implements AdapterDelegate {
    @Override // velrato.android.common.structure.presentation.adapter.AdapterDelegate
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_home_community_groups);
        return new GroupsViewHolder(view);
    }

    @Override // velrato.android.common.structure.presentation.adapter.AdapterDelegate
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // These casts rely on the adapter sending only groups-type items here, paired with holders
        // from createViewHolder.
        GroupsViewHolder groupsViewHolder = (GroupsViewHolder) holder;
        GroupsItem item2 = (GroupsItem) item;
        Intrinsics.checkParameterIsNotNull(item2, "item");
        View itemView = groupsViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // The layout must contain a GroupCard with this id; if findViewById returns null, reading
        // its presenter throws a NullPointerException.
        GroupCard groupCard = (GroupCard) itemView.findViewById(ViewIds.Id.group_card);
        Intrinsics.checkParameterIsNotNull(item2, "item");
        GroupCardPresenter groupCardPresenter = groupCard.presenter;
        // An unset presenter stops the bind with Kotlin's UninitializedPropertyAccessException
        // instead of skipping it quietly.
        if (groupCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(item2, "item");
        // A hidden card (isPromotionEnabled false) never ran onCardReady, which attaches the view:
        // it has nothing to show the groups in.
        GroupCardPresenter.GroupCardView groupCardView = groupCardPresenter.view;
        if (groupCardView == null) {
            return;
        }
        // Every bind pushes the whole list again, so a recycled holder shows the groups of the
        // item now bound to it.
        groupCardView.showItems(item2.groups);
    }
}
