package velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder;

import android.view.View;

/**
 * Click listener for the user profile image of an item in the social update stream.
 */
class ProfileImageClickListener implements View.OnClickListener {

    SocialUpdateViewHolder viewHolder;

    ProfileImageClickListener(SocialUpdateViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Shares openAuthorProfile with the username tap, so changing that target changes both.
        viewHolder.getPresenter().openAuthorProfile();
    }
}
