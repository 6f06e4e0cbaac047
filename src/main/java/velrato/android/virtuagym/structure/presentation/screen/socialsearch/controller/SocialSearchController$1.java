package velrato.android.virtuagym.structure.presentation.screen.socialsearch.controller;

import com.google.gson.Gson;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import rx.functions.Action1;

/**
 * Handles a member click from the search list.
 */
public final class SocialSearchController$1 implements Action1 {

    final SocialSearchController controller;

    public SocialSearchController$1(SocialSearchController socialsearchcontroller) {
        super();
        controller = socialsearchcontroller;
    }

    @Override
    public final void call(Object obj) {
        obj = (UserListItem) obj;
        SocialSearchController searchController = controller;
        // When the screen was started for a result, the item is returned as JSON with result code
        // 601 and the screen closes. Otherwise the member's profile opens.
        if (searchController.view.isStartedForResult()) {
            obj = (new Gson()).toJson(obj);
            searchController.view.finishWithResult(((String) (obj)), 601);
            return;
        } else {
            Navigator navigator = searchController.navigator;
            navigator.openUserProfile(((UserListItem) (obj)).id);
            return;
        }
    }
}
