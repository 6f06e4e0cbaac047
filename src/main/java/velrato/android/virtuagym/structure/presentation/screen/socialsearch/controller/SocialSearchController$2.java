package velrato.android.virtuagym.structure.presentation.screen.socialsearch.controller;

import com.google.gson.Gson;

import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.functions.Action1;

/**
 * Handles a group click from the search list.
 */
public final class SocialSearchController$2 implements Action1<GroupItem> {

    final SocialSearchController controller;

    public SocialSearchController$2(SocialSearchController socialsearchcontroller) {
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
