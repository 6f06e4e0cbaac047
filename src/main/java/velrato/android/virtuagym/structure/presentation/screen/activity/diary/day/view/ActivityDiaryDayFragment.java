package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selectable.Checkable;
import velrato.android.common.structure.presentation.widget.recyclerview.drag.DragTouchCallback;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.tooltip2.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.list.item.model.ActivityListItem;
import velrato.android.ui.activity.presentation.screen.activity.list.item.view.holder.ActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.ActivityPlayerItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemAnimator;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemModel;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ChildItemsController;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedCheckboxPresenter;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.interactor.DiaryDayInteractor;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.interactor.PlanSelector;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.ActivityAddedAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.ActivityDeletedAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.ActivityUpdatedAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.GroupMarkedDoneAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.GroupMarkedUndoneAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.MarkedDoneAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.MarkedUndoneAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.PlanChangedAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.SyncEndedAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter.SyncFinishedAction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayRecyclerView;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.DiaryDayAdapter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.footer.PlanFooterItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.footer.PlanFooterViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.header.PlanHeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.header.PlanHeaderViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.item.ActivityDiaryDayItemBuilder;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityDiaryDayFragment extends Fragment implements DragTouchCallback.DragListener, TooltipManager.TooltipProvider, ActivityListItemViewHolder.OnCheckChangedListener, ActivityListItemViewHolder.OnItemClickListener, ActivityListItemViewHolder.OnThumbnailClickListener, ChildItemsController.OnChildClickListener, LinkedCheckboxPresenter.OnGroupCheckChangedListener, ExpandableListItemViewHolder.OnGroupPictureClickListener, ActivityDiaryDayView, PlanFooterViewHolder.OnFooterClickListener, PlanHeaderViewHolder.OnHeaderClickListener {

    @Inject
    public DayPresenter presenter;
    @Inject
    public Navigator navigator;

    @BindView(R.id.swipe_refresh)
    BrandAwareSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.list)
    ActivityDiaryDayRecyclerView mList;
    @BindView(R.id.no_content)
    NoContentView mNoContentView;
    private DiaryDayAdapter adapter;

    public static ActivityDiaryDayFragment newInstance(DateTime date) {
        ActivityDiaryDayFragment fragment = new ActivityDiaryDayFragment();
        Bundle bundle = new Bundle();
        // The date travels as epoch millis under "extra_selected_date". getDiaryDay reads the same
        // key, so both strings must stay equal.
        bundle.putLong("extra_selected_date", date.getMillis());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before any view exists, so presenter and navigator are set by
        // the time onViewCreated and onResume use them.
        ComponentFactory.getFragmentComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_diary_day, container, false);
        // This fills the @BindView fields. onViewCreated relies on them being non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This fragment implements all three listener types, so each cast picks which withListener
        // overload receives it.
        ActivityDiaryDayItemBuilder builder = new ActivityDiaryDayItemBuilder()
                .withListener((ActivityListItemViewHolder.OnItemClickListener) this)
                .withListener((ActivityListItemViewHolder.OnThumbnailClickListener) this)
                .withListener((ActivityListItemViewHolder.OnCheckChangedListener) this);
        adapter = new DiaryDayAdapter(builder, this, this, this, this, this);

        mList.setItemAnimator(new ActivityItemAnimator());
        mList.setAdapter(adapter);
        mList.setDragAndDropListener(this);
        mNoContentView.hideImage();
        mNoContentView.setText(R.string.activitylist_no_activities);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.syncCommander.requestSync(SyncService.SyncType.ACTIVITY_SYNC);
            }
        });

        // The presenter gets its view and listener only after the adapter and list are wired.
        // Anything it calls back on from now on finds them ready.
        presenter.view = this;
        presenter.listener = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subscription added here goes into presenter.subscriptions, and onPause clears that
        // set. No diary or sync event reaches a paused fragment, and each resume subscribes
        // afresh.
        presenter.loadItems();
        presenter.subscriptions.add(SyncEvents.onSyncFinished(new SyncFinishedAction(presenter)));
        // A single SyncEndedAction instance handles failed, cancelled and finished. The presenter
        // reacts the same way however the sync ends.
        SyncEndedAction syncEndedAction = new SyncEndedAction(presenter);
        presenter.subscriptions.add(SyncEvents.onSyncFailed(syncEndedAction));
        presenter.subscriptions.add(SyncEvents.onSyncCancelled(syncEndedAction));
        presenter.subscriptions.add(SyncEvents.onSyncFinished(syncEndedAction));
        presenter.subscriptions.add(DiaryDayEvents.onActivityAdded(new ActivityAddedAction(presenter)));
        presenter.subscriptions.add(DiaryDayEvents.onActivityUpdated(new ActivityUpdatedAction(presenter)));
        presenter.subscriptions.add(DiaryDayEvents.onActivityDeleted(new ActivityDeletedAction(presenter)));
        presenter.subscriptions.add(DiaryDayEvents.onPlanChanged(new PlanChangedAction(presenter)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the fragment leaves selection mode, drops every event and mark subscription,
        // and hides tooltips, so nothing from before the pause carries over.
        presenter.selectionModeController.stop();
        presenter.subscriptions.clear();
        presenter.tooltipHandler.hideTooltips();
    }

    @Override
    public DateTime getDiaryDay() {
        // If the argument is missing, this falls back to the current time. A fragment made without
        // newInstance therefore shows today.
        return DateTime.ofMillis(getArguments().getLong("extra_selected_date", System.currentTimeMillis()));
    }

    @Override
    public void stopRefreshing() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void hideNoContent() {
        mNoContentView.setVisibility(View.GONE);
    }

    @Override
    public void showNoContent() {
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList() {
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mList.setVisibility(View.GONE);
    }

    @Override
    public void setItems(List<ListItem> items) {
        // The adapter keeps this list itself, not a copy. removeItems later removes from this same
        // list.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToBottom() {
        // Posting defers the scroll to the next pass of the list's message queue, so it runs after
        // the data change queued just before.
        mList.post(new Runnable() {
            @Override
            public void run() {
                mList.scrollToPosition(mList.getAdapter().getItemCount() - 1);
            }
        });
    }

    @Override
    public void refreshItems() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void markItemsSelected(List<ActivityListItem> items) {
        for (ActivityListItem item : items) {
            adapter.markSelected(item);
        }
    }

    @Override
    public void markItemsDeselected(List<ActivityListItem> items) {
        for (ActivityListItem item : items) {
            adapter.markDeselected(item);
        }
    }

    @Override
    public void markItemSelected(ActivityListItem item) {
        adapter.markSelected(item);
    }

    @Override
    public void markItemDeselected(ActivityListItem item) {
        adapter.markDeselected(item);
    }

    @Override
    public void markItemDone(ActivityPairItem item) {
        // Passing a payload lets the view holder apply only the done state instead of doing a full
        // rebind.
        adapter.notifyItemChanged(adapter.getPosition((ListItem) item), ActivityItemViewHolder.ActivityItemChange.MARKED_DONE);
    }

    @Override
    public void markItemUndone(ActivityPairItem item) {
        adapter.notifyItemChanged(adapter.getPosition((ListItem) item), ActivityItemViewHolder.ActivityItemChange.MARKED_UNDONE);
    }

    @Override
    public void updateDividers() {
        // Each item receives its own divider payload. Items that are neither single nor pair
        // activities get HIDE_DIVIDER.
        for (ListItem item : adapter.items) {
            boolean showDivider = false;
            if (item instanceof ActivityListItem) {
                showDivider = ((ActivityListItem) item).showDivider;
            } else if (item instanceof ActivityPairItem) {
                showDivider = ((ActivityPairItem) item).showDivider;
            }
            ActivityItemViewHolder.ActivityItemChange change = showDivider
                    ? ActivityItemViewHolder.ActivityItemChange.SHOW_DIVIDER
                    : ActivityItemViewHolder.ActivityItemChange.HIDE_DIVIDER;
            adapter.notifyItemChanged(adapter.getPosition(item), change);
        }
    }

    @Override
    public void refreshSelection() {
        // Posted so the selection payloads are sent after the work already queued on the list.
        mList.post(new Runnable() {
            @Override
            public void run() {
                for (ListItem item : adapter.items) {
                    adapter.notifyItemChanged(adapter.items.indexOf(item), ActivityItemViewHolder.ActivityItemChange.SELECTION_CHANGED);
                }
            }
        });
    }

    @Override
    public void onGroupCheckChanged(ExpandableListItem item, boolean checked) {
        presenter.setGroupSelected((ActivityPairItem) item, checked);
    }

    @Override
    public void moveItem(int from, int to) {
        adapter.notifyItemMoved(from, to);
    }

    @Override
    public void removeItems(List<ListItem> items) {
        for (ListItem item : items) {
            // The index is looked up again for each item, because every removal shifts the
            // positions of the items after it.
            int index = adapter.items.indexOf(item);
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void openActivityPlayer(List<ActivityPlayerItem> items) {
        // The player starts at index 0, the first item of the given list.
        navigator.openPlayer(items, 0);
    }

    @Override
    public void openActivityPlayer(List<ActivityPlayerItem> items, int position) {
        navigator.openPlayer(items, position);
    }

    @Override
    public void showMoveNotAllowedMessage() {
        Toast.makeText(getContext(), R.string.activity_not_allowed_to_be_moved_here, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder holder) {
        mList.startDrag(holder);
        // Start and current positions both begin at the dragged holder's adapter position.
        // moveAllowed resets to true for every new drag.
        presenter.dragCurrentPosition = presenter.dragStartPosition = holder.getAdapterPosition();
        presenter.moveAllowed = true;
        presenter.tooltipHandler.hideTooltip("activity_list_long_press");
    }

    @Override
    public void onItemMoved(int from, int to) {
        presenter.dragCurrentPosition = to;
        // moveAllowed reflects only the most recent step. One refused step near the end makes
        // onDragEnded undo the whole drag.
        presenter.moveAllowed = presenter.moveItem(from, to);
    }

    @Override
    public void onDragEnded() {
        // A refused drag moves the item from its current position straight back to its start, then
        // returns without saving the order.
        if (!presenter.moveAllowed) {
            // Move the item back to where the drag started
            presenter.moveItem(presenter.dragCurrentPosition, presenter.dragStartPosition);
            presenter.view.showMoveNotAllowedMessage();
            return;
        }
        presenter.saveItemOrder();
    }

    @Override
    public void onItemClicked(ActivityItemModel model) {
        ActivityListItem item = (ActivityListItem) model;
        // In selection mode a click toggles the item's selection and never opens the player.
        if (presenter.selectionModeController.selectionMode.isActive()) {
            if (item.selected) {
                presenter.deselectItem(item);
                return;
            }
            presenter.selectItem(item);
            return;
        }
        presenter.tooltipHandler.hideTooltip("activity_list_first_exercise");
        // The clicked item must be in this list, found through equals. For example, clicking the
        // 3rd of 5 activities sends activities 3 to 5 to the player, which starts at the first of
        // them.
        List<ActivityListItem> activities = presenter.activityListModel.getActivities();
        // Play the clicked activity and every activity after it
        List<ActivityListItem> remaining = activities.subList(activities.indexOf(item), activities.size());
        List<ActivityPlayerItem> playerItems = new ArrayList<>();
        for (ActivityListItem activity : remaining) {
            playerItems.add(new ActivityPlayerItem(activity.localId, activity.remoteId));
        }
        presenter.view.openActivityPlayer(playerItems);
    }

    @Override
    public void onItemSelectionChanged(ActivityItemModel model, boolean checked) {
        ActivityListItem item = (ActivityListItem) model;
        if (checked) {
            presenter.selectItem(item);
            return;
        }
        presenter.deselectItem(item);
    }

    @Override
    public void onItemPictureClicked(ActivityItemModel model) {
        ActivityListItem item = (ActivityListItem) model;
        if (!presenter.selectionModeController.selectionMode.isActive()) {
            presenter.tooltipHandler.hideTooltip("activity_list_picture");
            if (item.done) {
                // A picture click toggles done versus undone. In selection mode the click is
                // ignored. The subscription is kept so that onPause cancels it.
                presenter.subscriptions.add(presenter.interactor.markUndone(item).a(new MarkedUndoneAction(presenter), presenter.errorAction));
                return;
            }
            presenter.subscriptions.add(presenter.interactor.markDone(item).a(new MarkedDoneAction(presenter), presenter.errorAction));
        }
    }

    @Override
    public void onChildClicked(ExpandableListItem item, int position) {
        ActivityPairItem pairItem = (ActivityPairItem) item;
        if (presenter.selectionModeController.selectionMode.isActive()) {
            // In selection mode a child click toggles the whole pair, not the single child.
            presenter.setGroupSelected(pairItem, !pairItem.selected);
            return;
        }
        List<ActivityListItem> activities = presenter.activityListModel.getActivities();
        // Unlike a single-item click, the player gets every activity and starts at the child's
        // place. For example, if the pair's child at position 1 is the 4th activity overall, the
        // player starts at index 3.
        int index = activities.indexOf(pairItem.activities.get(position));
        List<ActivityPlayerItem> playerItems = new ArrayList<>();
        for (ActivityListItem activity : activities) {
            playerItems.add(new ActivityPlayerItem(activity.localId, activity.remoteId));
        }
        presenter.view.openActivityPlayer(playerItems, index);
    }

    @Override
    public void onFooterClicked(PlanFooterItem footer) {
        List<ActivityPlayerItem> playerItems = new ArrayList<>();
        List<ActivityListItem> activities = presenter.activityListModel.getActivities();
        List<ActivityListItem> planActivities = new ArrayList<>();
        for (ActivityListItem activity : activities) {
            // Activities outside any plan never match a footer.
            if (activity.isInPlan()) {
                Pair planKey = activity.getPlanKey();
                Pair footerKey = footer.planKey;
                // An activity belongs to the footer's plan when either part of the key matches
                if (((Long) footerKey.first).equals(planKey.first) || ((Long) footerKey.second).equals(planKey.second)) {
                    planActivities.add(activity);
                }
            }
        }
        for (ActivityListItem activity : planActivities) {
            playerItems.add(new ActivityPlayerItem(activity.localId, activity.remoteId));
        }
        presenter.view.openActivityPlayer(playerItems);
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        return mList.getTooltips();
    }

    @Override
    public void onHeaderClicked(@NonNull PlanHeaderItem header) {
        // A selected header is deselected together with every item of its plan, keeping only the
        // checkables that are list items. An unselected header selects the whole plan.
        if (header.selected) {
            DiaryDayInteractor interactor = presenter.interactor;
            PlanSelector selector = interactor.selector;
            PlanSelector.deselectHeader((Object) header);
            Iterable<Checkable> checkables = (Iterable) selector.getItems(header.planId);
            List<ListItem> listItems = new ArrayList<>();
            for (Object checkable : checkables) {
                if (checkable instanceof ListItem) {
                    listItems.add((ListItem) checkable);
                }
            }
            PlanSelector.deselectItems(listItems);
            presenter.onPlanDeselected();
            return;
        }
        presenter.interactor.selectPlan(header);
        presenter.onPlanSelected();
    }

    @Override
    public void onGroupPictureClicked(ExpandableListItem item, boolean done) {
        ActivityPairItem pairItem = (ActivityPairItem) item;
        if (!presenter.selectionModeController.selectionMode.isActive()) {
            presenter.tooltipHandler.hideTooltip("activity_list_picture");
            List list = new ArrayList<>();
            List<ActivityListItem> activities = pairItem.activities;
            Action1 action;
            // `done` is the group's current state, so true marks every activity of the pair
            // undone.
            if (done) {
                for (ActivityListItem activity : activities) {
                    list.add(presenter.interactor.markUndone(activity));
                }
                action = new GroupMarkedUndoneAction(presenter, pairItem);
            } else {
                for (ActivityListItem activity : activities) {
                    list.add(presenter.interactor.markDone(activity));
                }
                action = new GroupMarkedDoneAction(presenter, pairItem);
            }
            // The per-activity mark requests are joined into one subscription. It is handled by
            // the group action or presenter.errorAction and added to presenter.subscriptions so
            // onPause clears it.
            Subscription subscription = rx.i.a(new ListSizeOnSubscribe(list)).a(AndroidSchedulers.mainThread()).b(Schedulers.io()).a(action, presenter.errorAction);
            presenter.subscriptions.add(subscription);
        }
    }
}
