package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import rx.functions.Action1;

/**
 * The sync is done: the progress dialog closes and the sync button follows the profile again.
 */
public final class NeoHealthGoSettingsPresenter$2 implements Action1<Object> {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$2(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object done) {
        presenter.syncDialog.dismiss();
        presenter.updateSyncButton();
    }
}
