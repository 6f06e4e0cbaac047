package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.profile.ProfileHeaderItem;

import rx.functions.Action1;

/**
 * A like on the header has been stored: the profile is loaded again, so its counts follow.
 */
public final class HeaderFinishAction implements Action1<ProfileHeaderItem> {
    final ProfilePresenter presenter;

    @Override
    public final void call(ProfileHeaderItem headerItem) {
        presenter.loadProfile();
    }

    public HeaderFinishAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
