/*
 * Defines the card's presenter as a holder for a navigator and a registered view; GroupCardView is
 * the contract through which lists of items reach the card.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group.presenter;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import java.util.List;

public final class GroupCardPresenter {
    public GroupCardView view;

    public interface GroupCardView {
        void showItems(List<ListItem> list);
    }

    public Navigator navigator;
}
