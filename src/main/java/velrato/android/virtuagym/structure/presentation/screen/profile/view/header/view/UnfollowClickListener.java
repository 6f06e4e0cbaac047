/*
 * Handles taps on the unfollow button with the same toggleFollow call as the follow button, so
 * only the presenter decides the resulting state.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

final class UnfollowClickListener implements View.OnClickListener {
    final UserProfileHeaderView headerView;

    @Override
    public final void onClick(View it) {
        headerView.getPresenter().toggleFollow();
    }

    UnfollowClickListener(UserProfileHeaderView userProfileHeaderView) {
        this.headerView = userProfileHeaderView;
    }
}
