/*
 * Holds one club row's view together with the image loader and club switcher the adapter uses when
 * binding. Both fields are filled by injection in the constructor through a component created for
 * the row's view.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewHolder for an item in the club switcher list.
 */
public final class ClubViewHolder extends RecyclerView.ViewHolder {

    public ImageLoader imageLoader;

    public ClubSwitcher bus;

    public ClubViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
