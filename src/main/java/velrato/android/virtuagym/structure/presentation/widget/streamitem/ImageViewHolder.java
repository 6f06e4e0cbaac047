/*
 * Binds an image stream item. It loads the item's image thumbnail into the StreamItemImageView and
 * opens an image zoom through the injected Navigator when that view is clicked. Injection happens
 * in the constructor, so the navigator is set before any bind.
 */
package velrato.android.virtuagym.structure.presentation.widget.streamitem;

import android.view.View;

import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.presentation.image.ImageRequestCreator;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder.SocialUpdateViewHolder;
import velrato.android.virtuagym.ui.widgets.StreamItemImageView;
import velrato.shared.ui.resources.R;

public final class ImageViewHolder extends SocialUpdateViewHolder {
    /**
     * This is left null until the injection in the constructor assigns it; the click listener
     * reads it at click time.
     */
    public Navigator navigator;

    public ImageViewHolder(View view) {
        super(view);
        ComponentFactory.createViewComponent(view).inject(this);
    }

    @Override
    public final void bind(StreamItem streamItem, boolean isLastItem) {
        super.bind(streamItem, isLastItem);
        final ActivityStreamItem activityStreamItem = streamItem.socialUpdate;
        // The displayed picture uses the "stream/imagexl" thumbnail URL, while the zoom gets the
        // raw image value.
        String imageUrl = Virtuagym.getThumbnailUrl("stream/imagexl", activityStreamItem.image);
        ImageRequestCreator imageRequest = getImageLoader().load(imageUrl);
        View view = this.itemView;
        imageRequest.into((StreamItemImageView) view.findViewById(R.id.image));
        view = this.itemView;
        ((StreamItemImageView) view.findViewById(R.id.image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                navigator.openImageZoom(activityStreamItem.image);
            }
        });
    }
}
