/*
 * Handles taps on the follow button by asking the header view's presenter to toggle the follow
 * state, passing no state of its own.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final UserProfileHeaderView headerView;

    @Override
    public final void onClick(View it) {
        headerView.getPresenter().toggleFollow();
    }

    FollowClickListener(UserProfileHeaderView userProfileHeaderView) {
        this.headerView = userProfileHeaderView;
    }
}
