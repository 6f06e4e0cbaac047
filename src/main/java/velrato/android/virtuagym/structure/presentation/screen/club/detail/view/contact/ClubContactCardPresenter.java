/*
 * Holds the state the contact card and its click listeners read: the club item, navigator, user
 * profile, intent helper for external actions, and the view. The shown class has no logic of its
 * own. Readers use these public fields directly and throw if item, navigator,
 * externalActionHandler or view is null when read.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import java.util.List;

/**
 * Presenter for the club contact card.
 */
public final class ClubContactCardPresenter {

    /**
     * View for this presenter.
     */
    public interface View {

        public void loadIcon(String url);

        public void setIconBackgroundColor(int i);

        public void setName(String name);

        public void showContactContainer();

        public void hideContactContainer();

        public void showScheduleContainer();

        public void hideScheduleContainer();

        public void showAccountContainer();

        public void hideAccountContainer();

        public void showActionBar();

        public void hideActionBar();

        /**
         * The list order is the dialog order, and a tapped position indexes back into it.
         */
        void showContactOptions(List<? extends ContactOption> list);
    }

    public ClubContactItem item;

    public Navigator navigator;

    public UserProfile userProfile;

    public IntentHelper externalActionHandler;

    public View view;
}
