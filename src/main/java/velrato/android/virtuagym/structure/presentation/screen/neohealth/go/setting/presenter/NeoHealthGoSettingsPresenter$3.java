package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import android.widget.Toast;

import velrato.android.virtuagym.pro.freezlab.R;

import rx.functions.Action1;

/**
 * The sync failed: the progress dialog closes, the sync button follows the profile again and the
 * user is told.
 */
public final class NeoHealthGoSettingsPresenter$3 implements Action1<Object> {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$3(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object failed) {
        presenter.syncDialog.dismiss();
        presenter.updateSyncButton();
        Toast.makeText(presenter.context, presenter.resourceRetriever.getString(R.string.synchronization_failed), Toast.LENGTH_LONG).show();
    }
}
