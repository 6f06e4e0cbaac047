package velrato.android.virtuagym.structure.autologin;

/**
 * Notified when the automatic login task has finished.
 */
public interface LoginCallback {
    /**
     * exception is null on success; isLoginPage reports a redirect through a URL containing
     * "login".
     */
    void onLoginFinished(boolean isLoginPage, Exception exception);
}
