/*
 * Handles taps on the liked-state button with the same toggleLike call as the like button, so the
 * presenter alone decides the outcome.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

final class UnlikeClickListener implements View.OnClickListener {
    final UserProfileHeaderView headerView;

    @Override
    public final void onClick(View it) {
        headerView.getPresenter().toggleLike();
    }

    UnlikeClickListener(UserProfileHeaderView userProfileHeaderView) {
        this.headerView = userProfileHeaderView;
    }
}
