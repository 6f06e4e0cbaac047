/*
 * Handles taps on the like button by asking the presenter to toggle the like state. The
 * liked-state button calls the same toggle.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

final class LikeClickListener implements View.OnClickListener {
    final UserProfileHeaderView headerView;

    @Override
    public final void onClick(View it) {
        headerView.getPresenter().toggleLike();
    }

    LikeClickListener(UserProfileHeaderView userProfileHeaderView) {
        this.headerView = userProfileHeaderView;
    }
}
