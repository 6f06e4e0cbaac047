package velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view;

import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;
import velrato.android.virtuagym.structure.domain.model.client.entity.UserProfile;

import java.util.List;

/**
 * Contract for the coach's client list screen. It also receives bottom-navigation events through
 * the item listener it extends.
 */
public interface CoachClientsView extends BottomNavigationItem.BottomNavigationItemListener {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void showMessage(String message, int messageLength);

    void showClients(List<UserProfile> clients);

    void addClients(List<UserProfile> clients);

    void showEmptyState();

    void hideEmptyState();
}
