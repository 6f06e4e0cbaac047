/*
 * Handles taps on the likes block by opening the list of users who liked this profile. It reads
 * the navigator and item from the header view's presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

import velrato.android.common.structure.domain.model.userprofile.UserProfile;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfilePresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import kotlin.jvm.internal.Intrinsics;

final class LikesClickListener implements View.OnClickListener {
    final UserProfileHeaderView headerView;

    @Override
    public final void onClick(View it) {
        UserProfilePresenter userProfilePresenter = this.headerView.getPresenter();
        Navigator $receiver = userProfilePresenter.navigator;
        // Navigator and item must both be set on the presenter. Otherwise
        // UninitializedPropertyAccessException is thrown and no list opens.
        if ($receiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        ProfileHeaderItem $receiver1 = userProfilePresenter.item;
        if ($receiver1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // The user id is taken from the presenter's current item at click time.
        UserProfile userProfile = $receiver1.userProfile;
        $receiver.openUserLikers(userProfile.userId);
    }

    LikesClickListener(UserProfileHeaderView userProfileHeaderView) {
        this.headerView = userProfileHeaderView;
    }
}
