package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import velrato.android.common.structure.presentation.permission.PermissionResult;

import rx.functions.Action1;

/**
 * Answer to the contacts and SMS request: SMS forwarding is switched on when all were granted,
 * otherwise the switch goes back off.
 */
public final class NeoHealthGoSettingsPresenter$9 implements Action1<PermissionResult> {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$9(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(PermissionResult result) {
        if (presenter.reminderForwardingChecker.tryEnableSmsNotification()) {
            presenter.view.enableSmsNotifications();
        } else {
            presenter.view.disableSmsNotifications();
        }
    }
}
