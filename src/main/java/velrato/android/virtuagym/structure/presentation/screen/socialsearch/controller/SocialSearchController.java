/*
 * Decides what a click on a search result does. When the screen was started for a result, the
 * picked item is sent back as JSON and the screen closes; otherwise the matching detail screen
 * opens. The activity sets view in onCreate, and on each resume it adds a MemberClickAction and a
 * GroupClickAction to subscriptions, clearing them on pause. Both actions reach the view and
 * navigator through the controller they were built with, so those fields must be set before the
 * first click.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.controller;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListEvents;

import rx.subscriptions.CompositeSubscription;
import com.google.gson.Gson;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import rx.functions.Action1;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

public final class SocialSearchController {

    public Navigator navigator;

    public UserListEvents userSearchEvents;

    public GroupSearchRelay groupSearchEvents;

    public SocialSearchRelay searchEvents;

    public View view;

    /**
     * Public so the activity can add and clear the click subscriptions; clear keeps it reusable
     * across resumes.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public SocialSearchController() {
    }

    public interface View {
        boolean isStartedForResult();
        void finishWithResult(String result, int resultCode);
    }

    public static final class MemberClickAction implements Action1 {

        final SocialSearchController controller;

        public MemberClickAction(SocialSearchController socialsearchcontroller) {
            super();
            controller = socialsearchcontroller;
        }

        @Override
        public final void call(Object obj) {
            // The relay delivers an untyped object, so it is cast to UserListItem before use.
            obj = (UserListItem) obj;
            SocialSearchController searchController = controller;
            if (searchController.view.isStartedForResult()) {
                // The whole item, not just its id, is serialized with Gson and returned with
                // result code 601, which differs from the 602 used for groups.
                obj = (new Gson()).toJson(obj);
                searchController.view.finishWithResult(((String) (obj)), 601);
                return;
            } else {
                Navigator navigator = searchController.navigator;
                // Outside result mode only the member id is needed to open the profile.
                navigator.openUserProfile(((UserListItem) (obj)).id);
                return;
            }
        }
    }

    /**
     * Handles a group click from the search list.
     */
    public static final class GroupClickAction implements Action1<GroupItem> {

        final SocialSearchController controller;

        public GroupClickAction(SocialSearchController socialsearchcontroller) {
            super();
            controller = socialsearchcontroller;
        }

        @Override
        public final void call(GroupItem groupItem) {
            // When the screen was started for a result, the group is returned as JSON with result code
            // 602 and the screen closes. Otherwise the group's detail screen opens.
            if (controller.view.isStartedForResult()) {
                controller.view.finishWithResult(new Gson().toJson(groupItem), 602);
            } else {
                controller.navigator.openGroupDetail(groupItem.groupId);
            }
        }
    }
}
