/*
 * Binds a highlight stream item by putting its detailText into the highlighted text view, after
 * the superclass bind has set the common social-update fields. It has no other state.
 */
package velrato.android.virtuagym.structure.presentation.widget.streamitem;

import android.view.View;
import android.widget.TextView;

import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder.SocialUpdateViewHolder;
import velrato.shared.ui.resources.R;

public final class HighlightViewHolder extends SocialUpdateViewHolder {
    public HighlightViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(StreamItem streamItem, boolean isLastItem) {
        super.bind(streamItem, isLastItem);
        ActivityStreamItem activityStreamItem = streamItem.socialUpdate;
        View view = this.itemView;
        TextView textView = (TextView) view.findViewById(R.id.highlighted_text);
        textView.setText(activityStreamItem.detailText);
    }
}
