/*
 * Bare view holder for the groups row; GroupsDelegate finds the group card in its view on each
 * bind.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.groups.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GroupsViewHolder extends RecyclerView.ViewHolder {
    public GroupsViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    }
}
