package velrato.android.virtuagym.structure.presentation.screen.socialsearch.controller;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents;

import rx.subscriptions.CompositeSubscription;

/**
 * Routes group and member clicks from the search pages. The activity fills subscriptions in
 * onResume and empties it in onPause.
 */
public final class SocialSearchController {

    public Navigator navigator;

    public UserListEvents userSearchEvents;

    public GroupSearchRelay groupSearchEvents;

    public SocialSearchRelay searchEvents;

    /**
     * Assigned by SocialSearchActivity at the end of onCreate, before any click subscription
     * exists.
     */
    public View view;

    public CompositeSubscription subscriptions = new CompositeSubscription();

    public SocialSearchController() {
    }

    public interface View {
        boolean isStartedForResult();
        void finishWithResult(String result, int resultCode);
    }
}
