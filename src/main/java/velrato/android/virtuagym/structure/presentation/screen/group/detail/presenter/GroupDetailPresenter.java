/*
 * Drives the group detail screen. loadGroup asks the data loader for the group and its first
 * message page. GroupDataLoadedAction then applies the group to the view (buttons, avatar, name
 * and header section) and fills the messages section, or a single message item when there are
 * none. The screen content lives in sections, and refreshSections flattens every section into one
 * list for view.setItems after each change. Join requests set or clear pendingJoin and reload the
 * group, and every request subscription goes into subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.data.analytics.names.ScreenEventName;
import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.tracking.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.api.group.service.GroupService;
import velrato.android.common.structure.domain.api.message.repository.MessageRepository;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.message.Message;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupQuery;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.GroupDetailBus;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailDataLoader;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.data.GroupDetailModel;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.MessageStreamItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Contains the business logic for the detail screen of a group.
 */
public final class GroupDetailPresenter {
    public Group group;
    /**
     * This flag makes the screen analytics event go out once per presenter, even though
     * onGroupLoaded runs again on every reload.
     */
    boolean tracked;
    /**
     * Set after a successful join request and cleared after a direct join. When true, showsJoinHeader
     * holds for any non-null group.
     */
    public boolean pendingJoin;
    public GroupDetailDataLoader dataLoader;
    public GroupService groupApi;
    public MessageRepository messageApi;
    public FitGroupQuery groupUseCase;
    public AnalyticsTracker analytics;
    public Navigator navigator;
    public SyncEvents syncManager;
    public GroupDetailBus bus;

    public GroupDetailView view;
    public enum GroupSection{
        HEADER("header"),
        MESSAGES("messages");

        GroupSection(String s) {
        }
    }

    /**
     * LinkedHashMap keeps the sections in the order they were first put, which is the order they
     * are shown. Normally HEADER comes first, because onGroupLoaded runs before the messages are
     * put. When the first load has a null group, MESSAGES is put first and a later header appears
     * below it.
     */
    public Map<GroupSection, List<? extends ListItem>> sections = new LinkedHashMap<>();
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * This action binds a group and page number to a message load. Page 1 or less replaces the
     * messages section, while higher pages append to it.
     */
    public final class MessagesLoadedAction implements Action1<List<Message>> {
        private final int page;
        private final Group group;
        public MessagesLoadedAction(Group group, int page) {
            this.group =group;
            this.page = page;
        }

        @Override
        public final void call(List<Message> messages) {
            showMessages(group,page,messages);
        }
    }

    /**
     * For example, a member with pendingJoin false gets false here, so the leave button shows and
     * the header section is empty. A non-member always gets true.
     */
    final boolean showsJoinHeader(Group group) {
        return group != null && (!group.isMember() || pendingJoin);
    }

    private final class GroupDataLoadedAction implements Action1<GroupDetailDataLoader.GroupDetailData> {
        @Override
        public final void call(GroupDetailDataLoader.GroupDetailData data) {

            Group group = data.group;
            onGroupLoaded(group);

            List<Message> messages = data.messages;
            // An empty list has two possible texts. A loaded group that cannot view messages gets
            // the private text, while a null group or a viewable but empty group gets the
            // no-content text.
            if (!messages.isEmpty()) {
                showMessages(group,1, messages);
            } else {

                if(group != null && !group.canViewMessages()){
                    showMessageError(R.string.social_group_messages_private_content);
                    view.stopRefreshing();
                }else{
                    showMessageError(R.string.social_group_messages_no_content);
                    view.stopRefreshing();
                }
            }

            // The progress view is hidden after the messages section is settled, whichever branch
            // ran.
            view.hideProgress();
        }
    }

    /**
     * Replaces the whole messages section with one item built from the string resource id,
     * dropping any earlier pages.
     */
    final void showMessageError(int message) {
        List<MessageStreamItem> messages = Arrays.asList(new MessageStreamItem(message));
        sections.put(GroupSection.MESSAGES, messages);
        refreshSections();
    }

    public interface GroupDetailView {
        int getGroupId();
        void setGroupName(String name);
        void setAvatar(String avatarPath);
        void stopRefreshing();
        void resetPaging();
        void showError();
        void startRefreshing();
        void hideProgress();
        void setItems(List<ListItem> list);
        void showPostButton();
        void showLeaveButton();
        void hidePostButton();
        void hideLeaveButton();
    }

    /**
     * The subscription is collected in subscriptions, so every in-flight load can be cancelled
     * together with the rest.
     */
    public final void loadGroup() {
        Subscription subscription =dataLoader
                .loadGroupData(view.getGroupId())
                .subscribe(new GroupDataLoadedAction(),new ErrorLoggingAction());
        subscriptions.add(subscription);
    }

    /**
     * The list is rebuilt from every section each time, so the view always receives the full
     * combined content rather than a change.
     */
    private void refreshSections() {
        List<ListItem> items = new ArrayList<>();
        for (List<? extends ListItem> s : sections.values()) {
            items.addAll(s);
        }
        view.setItems(items);
    }

    /**
     * On success the group is reloaded with pendingJoin set, so showsJoinHeader returns true for it.
     */
    public final void joinGroup() {

        // A response that is not a success leaves the screen unchanged, and errors are only logged
        // by ErrorLoggingAction.
        Action1<TimestampedResponse> groupJoinedAction = new Action1<TimestampedResponse>() {
            @Override
            public void call(TimestampedResponse response) {
                if (response.isSuccess()) {
                    pendingJoin =true;
                    loadGroup();
                }
            }
        };

        Subscription subscription =groupApi
                .joinGroup(view.getGroupId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupJoinedAction, new ErrorLoggingAction());


        subscriptions.add(subscription);
    }

    void onGroupLoaded(Group group) {
        if (group != null ) {

            if (!this.tracked) {
                analytics.trackEvent(new ScreenAnalyticsEvent(ScreenEventName.GROUP_DETAIL, group.name));
                this.tracked = true;
            }

            this.group = group;

            // The post button follows membership alone, while the leave button below also depends
            // on pendingJoin. For example, a member with pendingJoin true sees the post button but
            // no leave button.
            if (group.isMember()) {
                view.showPostButton();
            } else {
                view.hidePostButton();
            }

            if(showsJoinHeader(group)){
                view.hideLeaveButton();
            }else{
                view.showLeaveButton();
            }

            // The group the API sends has no admin flag, so the screen offers no group editing.

            String avatarUrl = Virtuagym.getThumbnailUrl("userpic/o", group.avatar);
            // The thumbnail URL is built from group.avatar using the path prefix given.
            view.setAvatar(avatarUrl);


            view.setGroupName(group.name);
            // showHeader sets the leave button again using the same showsJoinHeader test, so the
            // two calls agree.
            showHeader(group);
        }
    }

    /**
     * The header section is still put when showsJoinHeader is false, as an empty list, so an earlier
     * header is cleared.
     */
    public final void showHeader(Group group) {

        List<GroupDetailModel> header = new ArrayList<>();
        if(showsJoinHeader(group)){
            // Note that the second argument is the negation of group.joinable.
            header.add(
                    new GroupDetailModel
                            (
                                    group.groupId,
                                    !group.joinable,
                                    group.memberCount,
                                    group.headerImage,
                                    group.isMember(),
                                    group.description
                            )
            );
            view.hideLeaveButton();
        }else{
            view.showLeaveButton();
        }

        sections.put(GroupSection.HEADER, header);

        refreshSections();
    }

    void showMessages(Group group, int page, List<Message> messages) {

        // Pages above 1 append to the list already stored under MESSAGES. That means a page 1 load
        // must have put a growable list first, and the fixed-size single-item list from
        // showMessageError cannot take appends.
        List items = sections.get(GroupSection.MESSAGES);
        if(page<=1){
            items = new ArrayList<>();

            // A first-page load starts a fresh list and tells the view to restart paging.
            view.resetPaging();
        }


        for(Message m:messages){
            // Each message becomes a StreamItem built from its toActivityStreamItem(true) form.
            items.add(new StreamItem(m.toActivityStreamItem(true)));
        }

        sections.put(GroupSection.MESSAGES, items);


        refreshSections();
        // Refreshing stops after every page, including an empty one.
        view.stopRefreshing();
    }
}
