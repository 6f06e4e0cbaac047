/*
 * Lets a presenter set the home notification badge and show snackbar text.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.view;

public interface HomeView {
    void setNotificationBadge(int count);
    void showSnackbar(String text);
}
