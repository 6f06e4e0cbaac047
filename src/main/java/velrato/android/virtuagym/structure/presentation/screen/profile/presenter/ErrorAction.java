/*
 * Error handler that logs the throwable, re-renders the list from the presenter's current
 * sectionItems, and then has the view show the upload error.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import velrato.android.common.structure.data.logging.CrashReporter;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    final ProfilePresenter presenter;

    @Override
    public final void call(Object o) {
        Throwable throwable = (Throwable) o;
        CrashReporter.logException(throwable);
        presenter.refreshSections();
        presenter.view.showUploadError();
    }

    public ErrorAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
