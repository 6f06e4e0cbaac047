/*
 * Declares the contract between the login presenter and the screen: the presenter reads typed
 * input and feature flags, then calls the matching show or hide pairs, dialogs and navigation
 * methods.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.view;

import android.support.v4.app.FragmentActivity;

import velrato.android.common.structure.domain.config.ColorScheme;

/**
 * The access screen as LoginPresenter sees it: the login and register form, its dialogs and the
 * screens it leads to.
 */
public interface AccessView {

    FragmentActivity getHostActivity();

    String getEmailText();

    String getPasswordText();

    String getLoggedMessage();

    void hideKeyboard();

    void clearInputFocus();

    void focusEmailField();

    /**
     * These four queries let the presenter decide which of the show and hide pairs below to call.
     */
    boolean isFacebookAccessEnabled();

    boolean isEmailRegisterEnabled();

    boolean isWebPageRegisterEnabled();

    boolean shouldUseSmartLock();

    void showFacebookButton();

    void hideFacebookButton();

    void showTextSeparator();

    void hideTextSeparator();

    void showRegisterButton();

    void hideRegisterButton();

    void hideDevSettingsButton();

    void showErrorDialog(String title, String message);

    /**
     * Each call should be matched by dismissProgressDialog once the request ends.
     */
    void showProgressDialog(String message, ColorScheme colorScheme);

    void dismissProgressDialog();

    void showEmailExistsDialog();

    void openWebPageRegister();

    void openPasswordReset();

    void openTermsAndConditions();

    void openDevSettings();

    void openOnboarding();

    void finishOnboarding();

    /**
     * The two exits after a successful login, one for members and one for coaches.
     */
    void goToMemberHome();

    void goToCoachClubs();
}
