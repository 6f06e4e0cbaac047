/*
 * Handles taps on the following block by opening the list of accounts this profile's user follows.
 * It uses the presenter's navigator and current item.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfilePresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import kotlin.jvm.internal.Intrinsics;

final class FollowingClickListener implements View.OnClickListener {
    final UserProfileHeaderView headerView;

    @Override
    public final void onClick(View it) {
        UserProfilePresenter userProfilePresenter = this.headerView.getPresenter();
        Navigator $receiver = userProfilePresenter.navigator;
        // Both navigator and item must be set on the presenter. A missing one throws
        // UninitializedPropertyAccessException and nothing is opened.
        if ($receiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        ProfileHeaderItem $receiver1 = userProfilePresenter.item;
        if ($receiver1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // The id comes from whatever item the presenter holds at click time, not from anything
        // stored in this listener.
        UserProfile userProfile = $receiver1.userProfile;
        $receiver.openUserFollowings(userProfile.userId);
    }

    FollowingClickListener(UserProfileHeaderView userProfileHeaderView) {
        this.headerView = userProfileHeaderView;
    }
}
