/*
 * Displays one stream row and acts as the presenter's View: presenter.bind pushes the author
 * image, name, time, text or link, counts and like state into it through the setters and the show
 * and hide calls below. bind stores the item, clears the link flag, attaches a fresh listener to
 * each tappable view and then hands the row to the presenter. The listeners reach the presenter
 * through getPresenter, so a tap acts on whatever item the presenter holds at that moment. Every
 * setter looks its view up by id in itemView on each call.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.ActivityStreamItemPresenter;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.ui.list.ClickableLinkSpan;
import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Row view for one social update in the stream. The presenter pushes text, counts and like state
 * into it through its View, and bind wires the click listeners for the current item.
 */
public class SocialUpdateViewHolder extends RecyclerView.ViewHolder implements ActivityStreamItemPresenter.View {

    @Inject
    public ActivityStreamItemPresenter presenter;

    @Inject
    public DeepLinkHandler deeplinkHandler;
    @Inject
    public ImageLoader imageLoader;
    /**
     * True after a link in the main text has been tapped since the last bind.
     */
    private boolean linkClicked;
    private StreamItem streamItem;

    public SocialUpdateViewHolder(View v) {
        super(v);
        // Injection runs in the constructor, so presenter, deeplinkHandler and imageLoader are set
        // before bind or any listener reads them.
        ComponentFactory.createViewComponent(v).inject(this);
    }

    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final ActivityStreamItemPresenter getPresenter() {
        return presenter;
    }

    /**
     * RecyclerView reuses holders for different items, so each call replaces every listener and
     * resets the per-row state before binding.
     */
    public void bind(StreamItem streamItem, boolean showUserInformation) {
        this.linkClicked = false;
        this.streamItem = streamItem;
        this.itemView.findViewById(R.id.card).setOnClickListener(new ContentClickListener(this));
        this.itemView.findViewById(R.id.user_profile_image).setOnClickListener(new ProfileImageClickListener(this));
        this.itemView.findViewById(R.id.username).setOnClickListener(new UsernameClickListener(this));
        this.itemView.findViewById(R.id.like_btn).setOnClickListener(new LikeClickListener(this));
        this.itemView.findViewById(R.id.comment_btn).setOnClickListener(new CommentClickListener(this));
        this.itemView.findViewById(R.id.likers_btn).setOnClickListener(new LikersClickListener(this));
        // Runs after the listeners are attached, so view calls made during presenter binding, such
        // as disableCard, act on a fully wired row.
        presenter.bind(this, streamItem);
    }


    @Override
    public final void disableCard() {
        // A disabled view does not deliver clicks, so the card tap stops opening the item until
        // enableCard runs.
        this.itemView.findViewById(R.id.card).setEnabled(false);
    }

    @Override
    public final void enableCard() {
        this.itemView.findViewById(R.id.card).setEnabled(true);
    }

    @Override
    public final void setImageUrl(String url) {
        // The profile image view is cast to RoundedImageView, so the layout must use that type for
        // this id, and the picture is center-cropped to fill it.
        imageLoader
                .load(url)
                .centerCrop()
                .into((RoundedImageView) this.itemView.findViewById(R.id.user_profile_image));
    }

    @Override
    public final void setUserName(String userName) {
        ((TextView) this.itemView.findViewById(R.id.username)).setText(userName);
    }

    @Override
    public final void setTimeText(String timeAgoPosted) {
        ((TextView) this.itemView.findViewById(R.id.time)).setText(timeAgoPosted);
    }

    @Override
    public final void setMessageText(String text) {
        ((TextView) this.itemView.findViewById(R.id.main_text)).setText(text);
    }

    @Override
    public final void setLink(String text, final String appLink) {
        // This replaces any text set by setMessageText. Tapping the link records the click and
        // passes appLink, parsed as a Uri, to the deep link handler.
        ClickableLinkSpan.linkify((TextView) this.itemView.findViewById(R.id.main_text), text, new ClickableLinkSpan.LinkClickListener() {
            @Override
            public void onLinkClicked() {
                markLinkClicked();
                deeplinkHandler.handleDeepLink(Uri.parse(appLink));
            }
        });
    }

    /**
     * The count becomes the like button's label, so 3 is shown as the text "3".
     */
    @Override
    public final void setLikesCount(int likesCount) {
        ((Button) this.itemView.findViewById(R.id.like_btn)).setText(String.valueOf(likesCount));
    }

    /**
     * Only the left drawable changes between the black and blue thumb icons; the zeros leave the
     * top, right and bottom sides without a drawable.
     */
    @Override
    public final void hideLiked() {
        ((Button) this.itemView.findViewById(R.id.like_btn)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up_black_18dp, 0, 0, 0);
    }

    @Override
    public final void showLiked() {
        ((Button) this.itemView.findViewById(R.id.like_btn)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up_blue_18dp, 0, 0, 0);
    }

    @Override
    public final void setCommentsCount(int commentCount) {
        ((Button) this.itemView.findViewById(R.id.comment_btn)).setText(String.valueOf(commentCount));
    }

    /**
     * GONE also removes the button from the layout, so neighbouring views can take its space until
     * showCommentButton restores it.
     */
    @Override
    public final void hideCommentButton() {
        this.itemView.findViewById(R.id.comment_btn).setVisibility(View.GONE);
    }

    @Override
    public final void showCommentButton() {
        this.itemView.findViewById(R.id.comment_btn).setVisibility(View.VISIBLE);
    }

    @Override
    public final void showLikers() {
        this.itemView.findViewById(R.id.likers_btn).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLikers() {
        this.itemView.findViewById(R.id.likers_btn).setVisibility(View.GONE);
    }

    @Override
    public final void showLikersText(String text) {
        ((Button) this.itemView.findViewById(R.id.likers_btn)).setText(text);
    }

    /**
     * Uses the row view's context and the short toast duration.
     */
    @Override
    public final void showToast(int messageResource) {
        Toast.makeText(this.itemView.getContext(), messageResource, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called only from the link tap callback; bind clears the flag again.
     */
    private void markLinkClicked() {
        linkClicked = true;
    }
}
