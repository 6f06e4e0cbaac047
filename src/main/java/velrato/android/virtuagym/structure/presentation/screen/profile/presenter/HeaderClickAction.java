/*
 * Handles a header click: on the current session user's own profile the view offers image-pick
 * options, and on anyone else's profile the avatar URL opens in the zoom screen. The item must be
 * a ProfileHeaderItem, or the cast fails.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import rx.functions.Action1;

public final class HeaderClickAction implements Action1 {
    final ProfilePresenter presenter;

    @Override
    public final void call(Object o) {
        ProfileHeaderItem headerItem = (ProfileHeaderItem) o;
        if (presenter.isCurrentUser(headerItem.userProfile.userId)) {
            presenter.view.showImagePickOptions();
        } else {
            presenter.navigator.openImageZoom(headerItem.userProfile.avatarUrl);
        }
    }

    public HeaderClickAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
