/*
 * A comment row holder that gets its ImageLoader and DetailEvents from a view component built for
 * the row's view, so CommentDelegate can use both while binding.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.DetailEvents;

public final class CommentViewHolder extends RecyclerView.ViewHolder {

    @Inject public ImageLoader imageLoader;
    @Inject public DetailEvents events;

    public CommentViewHolder(View view) {
        super(view);

        // This runs for each new holder, so every holder builds its own component. Both fields
        // stay null until this call.
        ComponentFactory.createViewComponent(view).inject(this);
    }

    public final DetailEvents getEvents() {
        return events;
    }
}
