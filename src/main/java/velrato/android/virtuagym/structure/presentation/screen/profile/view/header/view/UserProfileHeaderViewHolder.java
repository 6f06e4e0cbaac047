/*
 * RecyclerView holder for the profile header row. Its constructor fills the imageLoader field by
 * injection through a view component built from the item view, so the field is set as soon as the
 * holder exists.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileHeaderViewHolder extends RecyclerView.ViewHolder {
    @Inject public ImageLoader imageLoader;

    public UserProfileHeaderViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
