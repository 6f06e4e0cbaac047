/*
 * One tile in the group overview grid. The constructor binds the views with ButterKnife and
 * injects imageLoader and navigator. bind shows the avatar, title and joined mark and replaces the
 * click handler. A tap then opens the detail screen for the group bound last.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.adapter.GroupOverviewItem;

/**
 * One group tile: avatar, name and a mark when the user has joined it. A tap opens the group.
 */
public class GroupOverviewItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root)
    View mRoot;
    @BindView(R.id.group_avatar)
    ImageView mImage;
    @BindView(R.id.group_title)
    TextView mTitle;
    @BindView(R.id.joined_sign)
    ImageView mJoinedLabel;

    public ImageLoader imageLoader;
    public Navigator navigator;

    public GroupOverviewItemViewHolder(View itemView) {
        super(itemView);
        // The views are bound before injection, and both happen before any bind call uses them.
        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    public final void bind(final GroupOverviewItem item) {
        // A null or empty avatar skips the image load and shows the placeholder directly.
        if (!TextUtils.isEmpty(item.avatar)) {
            imageLoader.load(Virtuagym.getThumbnailUrl("clubmemberships/h", item.avatar)).centerCrop()
                    .placeholder(R.drawable.placeholder_group).into(mImage);
        } else {
            mImage.setImageResource(R.drawable.placeholder_group);
        }
        mTitle.setText(item.name);
        // GONE rather than INVISIBLE, so a tile without the mark leaves no empty space for it.
        mJoinedLabel.setVisibility(item.joined ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind because the holder is reused; it captures the
        // current item, so a tap opens that item's group.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.openGroupDetail(item.groupId);
            }
        });
    }
}
