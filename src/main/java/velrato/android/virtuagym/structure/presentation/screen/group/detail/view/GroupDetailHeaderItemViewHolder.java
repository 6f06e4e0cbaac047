/*
 * Shows a group's cover, description, member count and join button, and turns taps into bus
 * events. The constructor finds the views, injects imageLoader and registers both click listeners
 * once. bind then copies the model into the views and into the item field. The listeners read item
 * when the tap happens, so each tap publishes whatever model was bound last. A tap before the
 * first bind publishes null.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailBus;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailModel;

/**
 * The group's header row. A tap on join publishes the header (the screen joins or asks to join);
 * a tap on the member count publishes it on the second stream (the screen opens the members).
 */
public final class GroupDetailHeaderItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled by inject in the constructor; bind uses it, so bind must not run before construction
     * finishes.
     */
    public ImageLoader imageLoader;

    private final ImageView cover;
    private final TextView description;
    private final TextView memberCount;
    private final Button joinButton;

    /**
     * Updated on every bind because RecyclerView reuses holders for new models, and the listeners
     * made in the constructor read this field instead of capturing a model.
     */
    GroupDetailModel item;

    public GroupDetailHeaderItemViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.cover_image);
        description = itemView.findViewById(R.id.description);
        memberCount = itemView.findViewById(R.id.member_count);
        joinButton = itemView.findViewById(R.id.join_button);
        // Injection runs after the view lookups and before any bind, so imageLoader is ready by
        // the time bind loads a cover.
        ComponentFactory.createViewComponent(itemView).inject(this);

        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupDetailBus.publishJoinClick(item);
            }
        });
        memberCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupDetailBus.publishMemberCountClick(item);
            }
        });
    }

    public final void bind(GroupDetailModel model) {
        item = model;
        // TextUtils.isEmpty covers both null and "", and in either case the default cover is set
        // directly without a load request.
        if (!TextUtils.isEmpty(model.coverImage)) {
            imageLoader.load(Virtuagym.getThumbnailUrl("profilewrapper", model.coverImage)).centerCrop()
                    .placeholder(R.drawable.img_profile_coverimg_default).into(cover);
        } else {
            cover.setImageResource(R.drawable.img_profile_coverimg_default);
        }
        description.setText(model.description);
        // getQuantityString picks the plural form from the first count and formats the second into
        // it, so 1 and 5 members can use different wording.
        memberCount.setText(itemView.getResources().getQuantityString(R.plurals.group_members, model.memberCount, model.memberCount));
        // A member sees no join button; a group that is not open to join is asked to join.
        joinButton.setVisibility(model.isMember ? View.GONE : View.VISIBLE);
        // The label is set from isPrivate even while the button is hidden, so it is already right
        // if the member state changes on a later bind.
        joinButton.setText(model.isPrivate ? R.string.social_group_request_join : R.string.social_group_join);
    }
}
