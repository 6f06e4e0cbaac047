/*
 * Holds the more cell's bound AddMoreItem together with public accentColor and navigator fields,
 * and runs view-component injection in its constructor. MoreItemDelegate reads accentColor while
 * binding, and MoreItemClickListener reads navigator on tap.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.group.item.AddMoreItem;
import kotlin.jvm.internal.Intrinsics;

public final class MoreItemViewHolder extends RecyclerView.ViewHolder {
    public ColorScheme accentColor;
    AddMoreItem item;
    public Navigator navigator;

    public MoreItemViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        ComponentFactory.createViewComponent(view).inject(this);
    }
}
