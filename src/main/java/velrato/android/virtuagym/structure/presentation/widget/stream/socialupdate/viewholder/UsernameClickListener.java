package velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder;

import android.view.View;

/**
 * Click listener for the username of an item in the social update stream.
 */
class UsernameClickListener implements View.OnClickListener {

    SocialUpdateViewHolder viewHolder;

    UsernameClickListener(SocialUpdateViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Same action as the profile image tap. Both call the presenter's openAuthorProfile.
        viewHolder.getPresenter().openAuthorProfile();
    }
}
