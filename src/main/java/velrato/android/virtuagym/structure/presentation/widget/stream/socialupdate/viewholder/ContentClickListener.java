package velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.activitystream.like.presenter.ActivityStreamItemPresenter;

/**
 * Click listener for the main content of an item in the social update stream.
 */
class ContentClickListener implements View.OnClickListener {

    SocialUpdateViewHolder viewHolder;

    ContentClickListener(SocialUpdateViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The presenter is looked up on each click, so this opens the item it was last bound to.
        ActivityStreamItemPresenter presenter = viewHolder.getPresenter();
        presenter.navigator.openStreamItemDetail(presenter.item);
    }
}
