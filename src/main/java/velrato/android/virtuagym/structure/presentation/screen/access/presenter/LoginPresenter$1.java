/*
 * Handles an error from a login stream: the progress dialog is always dismissed, and the login
 * error dialog shows the error's message unless that message is exactly "cancelled". A null
 * message still opens the dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.presenter;

import velrato.android.virtuagym.pro.freezlab.R;

import rx.functions.Action1;

public final class LoginPresenter$1 implements Action1<Throwable> {
    final LoginPresenter presenter;

    public LoginPresenter$1(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable error) {
        presenter.view.dismissProgressDialog();

        String message = error.getMessage();

        if (!"cancelled".equals(message)) {
            String title = presenter.resourceProvider.getString(R.string.signuplogin_login_error);
            presenter.view.showErrorDialog(title, message);
        }
    }
}
