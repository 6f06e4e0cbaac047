package velrato.android.common.structure.presentation.screen.base.view;

/**
 * Screen hooks for loading, error and message display, and for resume, pause and reset.
 */
public interface ScreenCallbacks {

    void showLoading();

    void showError(String errorMessage);

    void showMessage(String message);

    void hideLoading();

    void resume();

    void pause();

    void reset();
}
