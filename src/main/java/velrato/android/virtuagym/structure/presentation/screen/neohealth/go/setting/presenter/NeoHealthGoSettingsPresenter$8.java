package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import velrato.android.common.structure.presentation.permission.PermissionResult;

import rx.functions.Action1;

/**
 * Answer to the contacts and phone-state request: call forwarding is switched on when both were
 * granted, otherwise the switch goes back off.
 */
public final class NeoHealthGoSettingsPresenter$8 implements Action1<PermissionResult> {
    final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$8(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(PermissionResult result) {
        if (presenter.reminderForwardingChecker.tryEnableCallNotification()) {
            presenter.view.enableCallNotifications();
        } else {
            presenter.view.disableCallNotifications();
        }
    }
}
