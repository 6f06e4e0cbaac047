package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import rx.functions.Action1;

/**
 * The header already shows the new avatar; an upload that did not store it says so.
 */
public final class AvatarUploadAction implements Action1<Boolean> {
    final ProfilePresenter presenter;

    @Override
    public final void call(Boolean uploaded) {
        if (!uploaded) {
            presenter.view.showUploadError();
        }
    }

    public AvatarUploadAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
