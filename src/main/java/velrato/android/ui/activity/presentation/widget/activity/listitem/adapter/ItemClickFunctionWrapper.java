/*
 * Adapts a Kotlin one-argument function to the view holder's item click listener by passing the
 * clicked item straight to it. The function's result is discarded, but a null result fails the
 * not-null check and throws.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.adapter;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ItemClickFunctionWrapper implements ActivityListItemViewHolder.ItemClickListener {
    private final Function1 function;

    ItemClickFunctionWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onItemClick(ActivityListItem data) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(data), "invoke(...)");
    }
}
