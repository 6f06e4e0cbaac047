package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import rx.functions.Action1;

/**
 * A sync is running: the progress dialog follows the packets still queued for the device.
 */
public final class NeoHealthGoSettingsPresenter$11 implements Action1<Integer> {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$11(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Integer packetsLeft) {
        presenter.syncDialog.setProgress(packetsLeft);
    }
}
