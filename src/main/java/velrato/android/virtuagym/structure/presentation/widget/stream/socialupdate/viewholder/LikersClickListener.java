package velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.ActivityStreamItemPresenter;

/**
 * Click listener for the likers button of an item in the social update stream.
 */
class LikersClickListener implements View.OnClickListener {

    SocialUpdateViewHolder viewHolder;

    LikersClickListener(SocialUpdateViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        ActivityStreamItemPresenter presenter = viewHolder.getPresenter();
        // Passes the inner social update, while the content and comment taps pass the whole stream
        // item.
        presenter.navigator.openStreamItemLikers(presenter.item.socialUpdate);
    }
}
