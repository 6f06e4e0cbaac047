/*
 * Handles an ApiException from an auth request by showing the server's status message in the login
 * error dialog. The dialog waits until the auth observable emits; any error from that observable
 * is only logged.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.presenter;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.virtuagym.pro.freezlab.R;

import rx.functions.Action1;

public final class LoginPresenter$3 implements Action1<ApiException> {
    final LoginPresenter presenter;

    public LoginPresenter$3(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(ApiException error) {
        // The message is read before subscribing and kept final so the inner action, which may run
        // later, can still use it.
        final String message = error.response.getStatusMessage();
        presenter.authProvider.getAuthObservable()
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object auth) {
                        presenter.view.dismissProgressDialog();
                        String title = presenter.resourceProvider.getString(R.string.signuplogin_login_error);
                        presenter.view.showErrorDialog(title, message);
                    }
                }, new ErrorLoggingAction());
    }
}
