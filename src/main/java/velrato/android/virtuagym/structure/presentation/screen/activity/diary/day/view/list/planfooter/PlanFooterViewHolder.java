/*
 * Holds a footer row's view and the click listener that PlanFooterDelegate attaches to the row's
 * button.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PlanFooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-visible so the delegate's click handler can reach it; it is set once, in the
     * constructor.
     */
    final ItemClickListener listener;

    public PlanFooterViewHolder(View view, ItemClickListener itemClickListener) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(itemClickListener, "listener");
        this.listener = itemClickListener;
    }

    public interface ItemClickListener {
        void onPlanFooterClicked(PlanFooterItem item);
    }
}
