/*
 * Binds a stream item that has a detail title, text and image. It sets both text views from the
 * item, then loads a thumbnail URL into the detail image through the image loader inherited from
 * the superclass.
 */
package velrato.android.virtuagym.structure.presentation.widget.streamitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.presentation.image.ImageRequestCreator;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder.SocialUpdateViewHolder;
import velrato.shared.ui.resources.R;

public final class DetailViewHolder extends SocialUpdateViewHolder {
    public DetailViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(StreamItem streamItem, boolean isLastItem) {
        super.bind(streamItem, isLastItem);
        ActivityStreamItem activityStreamItem = streamItem.socialUpdate;
        View view = this.itemView;
        TextView titleView = (TextView) view.findViewById(R.id.detail_title);
        titleView.setText(activityStreamItem.detailTitle);
        view = this.itemView;
        TextView textView = (TextView) view.findViewById(R.id.detail_text);
        textView.setText(activityStreamItem.detailText);
        // The URL is built from the fixed "stream/detailimagexl" path and the item's detailImage
        // value, not from a full address stored on the item.
        String imageUrl = Virtuagym.getThumbnailUrl("stream/detailimagexl", activityStreamItem.detailImage);
        // centerCrop scales the image to fill the view and trims whatever overflows, rather than
        // letting it shrink inside the view.
        ImageRequestCreator imageRequest = getImageLoader().load(imageUrl).centerCrop();
        view = this.itemView;
        imageRequest.into((ImageView) view.findViewById(R.id.detail_image));
    }
}
