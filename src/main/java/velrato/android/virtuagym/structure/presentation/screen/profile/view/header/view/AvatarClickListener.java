/*
 * Handles taps on the avatar by publishing the presenter's current ProfileHeaderItem through
 * ProfileHeaderRelay. It looks up the presenter through the header view at click time.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileHeaderRelay;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfilePresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import kotlin.jvm.internal.Intrinsics;

final class AvatarClickListener implements View.OnClickListener {
    final UserProfileHeaderView headerView;

    @Override
    public final void onClick(View it) {
        UserProfilePresenter userProfilePresenter = this.headerView.getPresenter();
        // Both the presenter's userProfileBus and its item must be set. If either is missing,
        // UninitializedPropertyAccessException is thrown before anything is emitted.
        if (userProfilePresenter.userProfileBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userProfileBus");
        }
        ProfileHeaderItem profileHeaderItem = userProfilePresenter.item;
        if (profileHeaderItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        ProfileHeaderRelay.emitHeader(profileHeaderItem);
    }

    AvatarClickListener(UserProfileHeaderView userProfileHeaderView) {
        this.headerView = userProfileHeaderView;
    }
}
