/*
 * Declares what a coach's client list screen must support: a title, a permission warning for
 * adding clients, showing or appending client lists, and toggling between the list and an empty
 * state with a message and an image, plus bottom navigation callbacks.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view;

import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import java.util.List;

public interface CoachClientsView extends BottomNavigationItem.BottomNavigationItemListener {
    void showTitle(String title);

    void showAddClientPermissionWarning();

    void hideNoContent();

    void showNoContent(String message, int image);

    void showClients(List<UserProfile> clients);

    void addClients(List<UserProfile> clients);

    void showList();

    void hideList();
}
