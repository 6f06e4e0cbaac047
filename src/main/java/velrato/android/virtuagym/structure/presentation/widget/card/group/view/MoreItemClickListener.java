/*
 * Handles taps on the trailing more cell by opening the group overview, the same destination as
 * the card title. The holder's navigator is read at tap time and throws if it is unset.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import kotlin.jvm.internal.Intrinsics;

final class MoreItemClickListener implements View.OnClickListener {
    final MoreItemViewHolder holder;

    MoreItemClickListener(MoreItemViewHolder moreItemViewHolder) {
        this.holder = moreItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Navigator navigator = this.holder.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.openGroupOverview();
    }
}
