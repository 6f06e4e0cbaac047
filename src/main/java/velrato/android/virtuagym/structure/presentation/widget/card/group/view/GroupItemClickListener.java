/*
 * Handles taps on a group entry by opening the detail screen for the group bound to its holder.
 * Navigator and item are read from the holder at tap time, so an unset navigator or an unbound
 * item throws then.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import kotlin.jvm.internal.Intrinsics;

final class GroupItemClickListener implements View.OnClickListener {
    final GroupItemViewHolder holder;

    GroupItemClickListener(GroupItemViewHolder groupItemViewHolder) {
        this.holder = groupItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Navigator navigator = this.holder.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.openGroupDetail(GroupItemViewHolder.getItem(this.holder).groupId);
    }
}
