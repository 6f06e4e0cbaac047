package velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.ActivityStreamItemPresenter;

/**
 * Click listener for the comment button of an item in the social update stream.
 */
class CommentClickListener implements View.OnClickListener {

    SocialUpdateViewHolder viewHolder;

    CommentClickListener(SocialUpdateViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Same navigator call as a card tap, using the item the presenter currently holds.
        ActivityStreamItemPresenter presenter = viewHolder.getPresenter();
        presenter.navigator.openStreamItemDetail(presenter.item);
    }
}
