/*
 * Drives the group search list. loadGroups fetches a page from GroupService on an io thread and
 * handles the result on the main thread, turning each Group into a GroupItem. It then tells the
 * View to replace the list, append to it or show the empty state. subscribeToSearchQuery listens
 * on SocialSearchRelay, so each new query stores the text, resets the view's pagination and
 * reloads page 1. Every request subscription goes into one CompositeSubscription, which the host
 * clears.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.domain.api.group.service.GroupService;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRelay;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SearchGroupsPresenter {
    public View view;
    String query;
    /**
     * Tracks the latest page-1 request so a later page-1 load can drop it before starting another.
     */
    private Subscription firstPageLoad;
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Inject
    public SocialSearchRelay socialSearchRelay;

    @Inject
    public GroupService repository;

    public interface View {
        void showGroups(List<GroupItem> items);

        void appendGroups(List<GroupItem> items);

        void resetPagination();

        void showNoContent();

        void hideNoContent();

        void showList();

        void hideList();

        boolean shouldShowOnlyPostable();
    }

    /**
     * mode is the page number, with 1 meaning the first page. For page 1 the earlier first-page
     * request is removed from the composite, which in RxJava also unsubscribes it, so a result for
     * an older query cannot replace the new one.
     */
    public final void loadGroups(int mode) {
        if (mode == 1 && firstPageLoad != null) {
            subscriptions.remove(firstPageLoad);
        }
        Subscription loadFollowedMembers = repository
                .searchGroups(query, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupsLoadedHandler(mode), new ErrorHandler(mode));

        subscriptions.add(loadFollowedMembers);
        if (mode == 1) {
            firstPageLoad = loadFollowedMembers;
        }
    }

    // Reloads the first page whenever a new search query is submitted
    public final void subscribeToSearchQuery() {
        subscriptions.add(SocialSearchRelay.subscribeQuery(new Action1<String>() {
            @Override
            public void call(String searchQuery) {
                query = searchQuery;
                view.resetPagination();
                loadGroups(1);
            }
        }));
    }

    private final class GroupsLoadedHandler implements Action1<List<Group>> {
        private int mode;

        public GroupsLoadedHandler(int mode) {
            this.mode = mode;
        }

        @Override
        public final void call(List<Group> groups) {
            List<GroupItem> result = new ArrayList<>();

            for (Group group : groups) {
                GroupItem groupItem = new GroupItem(group.groupId, group.name, group.avatar);

                // In postable-only mode a group is kept only if the user is a member and may post.
                // For example, of three groups where just one meets both conditions, only that one
                // is listed.
                if (view.shouldShowOnlyPostable()) {
                    if (group.isMember() && group.allowedToPost) {
                        result.add(groupItem);
                    }
                } else {
                    result.add(groupItem);
                }
            }

            // An empty first page switches to the no-content view, while an empty later page
            // simply appends nothing.
            if (mode == 1) {
                if (result.isEmpty()) {
                    view.hideList();
                    view.showNoContent();
                } else {
                    view.hideNoContent();
                    view.showList();

                    view.showGroups(result);
                }
            } else {
                view.appendGroups(result);
            }
        }
    }

    private final class ErrorHandler implements Action1 {
        private int mode;

        public ErrorHandler(int mode) {
            this.mode = mode;
        }

        @Override
        public final void call(Object throwable) {
            // Errors on later pages are ignored and the items already shown stay in place; only a
            // failed first page shows the empty state.
            if (mode == 1) {
                view.hideList();
                view.showNoContent();
            }
        }
    }
}
