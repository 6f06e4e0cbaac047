/*
 * Shows one diary day's activities in a list and routes list, drag, tooltip and refresh events
 * into the injected DayPresenter, which drives this fragment back through the ActivityDiaryDayView
 * methods. The selected day travels as epoch millis in the arguments bundle written by newInstance
 * and read by getDiaryDay. Injection happens in onCreate and views are bound in onCreateView.
 * onViewCreated then builds the adapter before it hands this fragment to the presenter as view and
 * tooltip provider. Event subscriptions go into the presenter's subscriptions on each resume and
 * are cleared on each pause, so they are live only between those two calls.
 */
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
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.Checkable;
import velrato.android.common.structure.presentation.widget.recyclerview.drag.DragTouchCallback;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.screen.activity.itemmodel.ActivityItemChange;
import velrato.android.ui.activity.presentation.screen.activity.player.interactor.ActivityPlayerItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemAnimator;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ChildItemsController;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ExpandableListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.LinkedCheckboxPresenter;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayPlanController;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDaySelector;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$10;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$17;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$18;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$3;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$4;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$5;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$6;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$7;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$8;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.DayPresenter$9;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayRecyclerView;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.DiaryDayAdapter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.item.ActivityDiaryDayItemBuilder;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityDiaryDayFragment extends Fragment implements DragTouchCallback.DragListener, TooltipManager.TooltipProvider, ActivityListItemViewHolder.CheckedChangeListener<SelectableActivityListItem>, ActivityListItemViewHolder.ItemClickListener<SelectableActivityListItem>, ActivityListItemViewHolder.ThumbnailClickListener<SelectableActivityListItem>, ExpandableListItemViewHolder.OnItemClickListener<SelectableActivityListItem, ActivityPairItem>, LinkedCheckboxPresenter.OnCheckChangedListener<SelectableActivityListItem, ActivityPairItem>, ChildItemsController.OnChildCheckedListener<SelectableActivityListItem, ActivityPairItem>, ActivityDiaryDayView, PlanFooterViewHolder.ItemClickListener, PlanHeaderViewHolder.ItemCheckListener {

    /**
     * Set by the fragment component in onCreate. It holds the drag positions, the move flag, the
     * repository and the subscriptions that the callbacks below read and write, so the fragment
     * and presenter share that state directly.
     */
    @Inject
    public DayPresenter presenter;
    /**
     * Used only by the two openActivityPlayer overloads to start the player.
     */
    @Inject
    public Navigator navigator;

    /**
     * The three bound views are null until onCreateView has run ButterKnife.bind, so no view
     * method may be called before that.
     */
    @BindView(R.id.swipe_refresh)
    BrandAwareSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.list)
    ActivityDiaryDayRecyclerView mList;
    @BindView(R.id.no_content)
    NoContentView mNoContentView;
    /**
     * Created in onViewCreated, so every view method that touches the adapter assumes
     * onViewCreated has already run.
     */
    private DiaryDayAdapter adapter;

    /**
     * Stores the day as millis under "extra_selected_date". getDiaryDay reads that key back, so
     * the two must use the same key.
     */
    public static ActivityDiaryDayFragment newInstance(DateTime date) {
        ActivityDiaryDayFragment fragment = new ActivityDiaryDayFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_selected_date", date.getMillis());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView and onViewCreated, so presenter and navigator
        // are set by the time the list is wired.
        ComponentFactory.createFragmentComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_diary_day, container, false);
        // Fills mSwipeRefresh, mList and mNoContentView through
        // ActivityDiaryDayFragment_ViewBinding. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The builder takes this fragment in three listener roles. Its long-click setter receives
        // the fragment as a ThumbnailClickListener, so that slot's events arrive in
        // onThumbnailClick.
        ActivityDiaryDayItemBuilder builder = new ActivityDiaryDayItemBuilder()
                .setOnClickListener((ActivityListItemViewHolder.ItemClickListener) this)
                .setOnLongClickListener((ActivityListItemViewHolder.ThumbnailClickListener) this)
                .setOnCheckListener((ActivityListItemViewHolder.CheckedChangeListener) this);
        // The adapter receives this fragment for each remaining listener role it takes: pair item
        // clicks, linked checkboxes, child checks, plan footer clicks and plan header checks.
        adapter = new DiaryDayAdapter(builder, this, this, this, this, this);

        mList.setItemAnimator(new ActivityItemAnimator());
        mList.setAdapter(adapter);
        mList.setDragAndDropListener(this);
        // The empty state shows only the "no activities" text, without an image.
        mNoContentView.hideImage();
        mNoContentView.setText(R.string.activitylist_no_activities);
        // A pull starts an activity sync through the presenter's sync manager. The spinner keeps
        // running until stopRefreshing is called.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.syncManager.startSync(SyncService.SyncType.ACTIVITY_SYNC);
            }
        });

        // The presenter gets its view and tooltip provider only after the adapter and list are wired.
        // Anything it calls back on from now on finds them ready.
        presenter.view = this;
        presenter.tooltipProvider = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the day on every resume, before the event subscriptions are added.
        presenter.reloadDay();
        // Each listener is a presenter-bound action object created anew on every resume. Adding it
        // to presenter.subscriptions is what lets onPause drop it again.
        presenter.subscriptions.add(SyncEvents.subscribeSyncFinished(new DayPresenter$5(presenter)));
        // One action instance is shared by the API-error, sync-complete and sync-finished
        // subscriptions, so each of those endings runs the same handler.
        final DayPresenter$6 syncEndedAction = new DayPresenter$6(presenter);
        presenter.subscriptions.add(SyncEvents.subscribeApiError(syncEndedAction));
        presenter.subscriptions.add(SyncEvents.subscribeSyncComplete(syncEndedAction));
        // The SyncListener wrapper adapts the shared action to the sync-finished callback, which
        // carries no value, and passes it null.
        presenter.subscriptions.add(SyncEvents.subscribeSyncFinished(new SyncListener() { public void onSyncFinished() { syncEndedAction.call(null); } }));
        // The day-reload, date, reload and activity diary events are each wired to their own
        // presenter action.
        presenter.subscriptions.add(DiaryDayEvents.subscribeToDayReload(new DayPresenter$10(presenter)));
        presenter.subscriptions.add(DiaryDayEvents.subscribeToDate(new DayPresenter$7(presenter)));
        presenter.subscriptions.add(DiaryDayEvents.subscribeToReload(new DayPresenter$8(presenter)));
        presenter.subscriptions.add(DiaryDayEvents.subscribeToActivity(new DayPresenter$9(presenter)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any open action mode so no selection survives the pause. Clearing the subscriptions
        // stops every event handler added in onResume until the next resume.
        presenter.modifyModePresenter.finishActionMode();
        presenter.subscriptions.clear();
        presenter.tooltipManager.refreshTooltips();
    }

    @Override
    public DateTime getDiaryDay() {
        // If the arguments lack the key, the current time is used. A fragment created without
        // newInstance therefore shows today, while newInstance with 0 millis would show the epoch
        // day.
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
        // Replaces the whole item list and rebinds every row without move or change animations.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToBottom() {
        // Posting delays the scroll until the list has processed the new items. The target is the
        // last index, so with 12 items it scrolls to position 11.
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
    public void markItemsSelected(List<SelectableActivityListItem> items) {
        for (SelectableActivityListItem item : items) {
            adapter.markItemDone(item);
        }
    }

    @Override
    public void markItemsDeselected(List<SelectableActivityListItem> items) {
        for (SelectableActivityListItem item : items) {
            adapter.markItemUndone(item);
        }
    }

    @Override
    public void markItemSelected(SelectableActivityListItem item) {
        adapter.markItemDone(item);
    }

    @Override
    public void markItemDeselected(SelectableActivityListItem item) {
        adapter.markItemUndone(item);
    }

    @Override
    public void markItemDone(ActivityPairItem item) {
        // The change type is sent as a payload so the holder can redraw only the done state. The
        // item is located with a cast to ListItem.
        adapter.notifyItemChanged(adapter.indexOf((ListItem) item), ActivityItemChange.ChangeType.MARKED_DONE);
    }

    @Override
    public void markItemUndone(ActivityPairItem item) {
        adapter.notifyItemChanged(adapter.indexOf((ListItem) item), ActivityItemChange.ChangeType.MARKED_UNDONE);
    }

    @Override
    public void updateDividers() {
        // Only SelectableActivityListItem and ActivityPairItem carry a divider flag. Every other
        // row, such as a plan header or footer, gets HIDE_DIVIDER.
        for (ListItem item : adapter.getItems()) {
            boolean showDivider = false;
            if (item instanceof SelectableActivityListItem) {
                showDivider = ((SelectableActivityListItem) item).showDivider;
            } else if (item instanceof ActivityPairItem) {
                showDivider = ((ActivityPairItem) item).showDivider;
            }
            ActivityItemChange.ChangeType change = showDivider
                    ? ActivityItemChange.ChangeType.SHOW_DIVIDER
                    : ActivityItemChange.ChangeType.HIDE_DIVIDER;
            adapter.notifyItemChanged(adapter.indexOf(item), change);
        }
    }

    @Override
    public void refreshSelection() {
        // Posted so the payload updates run after any pending layout. Every row is told
        // SELECTION_CHANGED, including rows that are not activities.
        mList.post(new Runnable() {
            @Override
            public void run() {
                for (ListItem item : adapter.getItems()) {
                    adapter.notifyItemChanged(adapter.getItems().indexOf(item), ActivityItemChange.ChangeType.SELECTION_CHANGED);
                }
            }
        });
    }

    @Override
    public void onCheckChanged(ActivityPairItem item, boolean checked) {
        // A group checkbox change goes straight to the presenter's group selection.
        presenter.selectGroup((ActivityPairItem) item, checked);
    }

    @Override
    public void moveItem(int from, int to) {
        adapter.notifyItemMoved(from, to);
    }

    /**
     * Each index is looked up at removal time, after earlier removals have shifted the list. For
     * [A,B,C], removing A then C gives indexes 0 and then 1.
     */
    @Override
    public void removeItems(List<ListItem> items) {
        for (ListItem item : items) {
            int index = adapter.getItems().indexOf(item);
            adapter.getItems().remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void openActivityPlayer(List<ActivityPlayerItem> items) {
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
        // Both the start and the current position begin at the held row, and the move flag is
        // reset to allowed for the new drag.
        presenter.dragPosition = presenter.dragStartPosition = holder.getAdapterPosition();
        presenter.moveAllowed = true;
        presenter.tooltipManager.dismissTooltip("activity_list_long_press");
    }

    @Override
    public void onItemMoved(int from, int to) {
        presenter.dragPosition = to;
        // Only the most recent move decides the flag, so an allowed move after a disallowed one
        // makes the whole drag allowed.
        presenter.moveAllowed = presenter.onItemMoved(from, to);
    }

    /**
     * Example: a drag that started at 2 and ended at 5 with the last move refused calls
     * onItemMoved(5, 2), shows the toast and skips saveOrder. An allowed drag persists the new
     * order instead.
     */
    @Override
    public void onDragEnded() {
        if (!presenter.moveAllowed) {
            // Move the item back to where the drag started
            presenter.onItemMoved(presenter.dragPosition, presenter.dragStartPosition);
            presenter.view.showMoveNotAllowedMessage();
            return;
        }
        presenter.saveOrder();
    }

    @Override
    public void onItemClick(SelectableActivityListItem model) {
        SelectableActivityListItem item = model;
        // In action mode a tap toggles the item's selection instead of opening the player.
        if (presenter.modifyModePresenter.isActionModeActive()) {
            if (item.checked) {
                presenter.deselectItem(item);
                return;
            }
            presenter.selectItem(item);
            return;
        }
        presenter.tooltipManager.dismissTooltip("activity_list_first_exercise");
        // Example: with five activities and a tap on the third (index 2), the player gets three
        // items starting at the tapped one. Each item starts at offset 0.
        List<SelectableActivityListItem> activities = presenter.repository.getActivities();
        // Play the clicked activity and every activity after it
        List<SelectableActivityListItem> remaining = activities.subList(activities.indexOf(item), activities.size());
        List<ActivityPlayerItem> playerItems = new ArrayList<>();
        for (SelectableActivityListItem activity : remaining) {
            playerItems.add(new ActivityPlayerItem(activity.activityId, 0L));
        }
        presenter.view.openActivityPlayer(playerItems);
    }

    @Override
    public void onItemChecked(SelectableActivityListItem model, boolean checked) {
        SelectableActivityListItem item = model;
        // The checkbox state maps directly to selecting or deselecting the item in the presenter.
        if (checked) {
            presenter.selectItem(item);
            return;
        }
        presenter.deselectItem(item);
    }

    @Override
    public void onThumbnailClick(SelectableActivityListItem model) {
        SelectableActivityListItem item = model;
        // In action mode a thumbnail tap does nothing. Otherwise the item's selected flag picks
        // the direction: selected items are marked incomplete, the others completed.
        if (!presenter.modifyModePresenter.isActionModeActive()) {
            presenter.tooltipManager.dismissTooltip("activity_list_picture");
            if (((ActivityListItem) item).selected) {
                // The marking subscription joins presenter.subscriptions, so a pause before it
                // finishes drops its callback.
                presenter.subscriptions.add(presenter.itemInteractor.markIncomplete(item).subscribe(new DayPresenter$18(presenter), presenter.errorHandler));
                return;
            }
            presenter.subscriptions.add(presenter.itemInteractor.markCompleted(item).subscribe(new DayPresenter$17(presenter), presenter.errorHandler));
        }
    }

    @Override
    public void onItemClick(ActivityPairItem item, int position) {
        ActivityPairItem pairItem = (ActivityPairItem) item;
        // In action mode a tap flips the whole pair's checked state.
        if (presenter.modifyModePresenter.isActionModeActive()) {
            presenter.selectGroup(pairItem, !pairItem.checked);
            return;
        }
        // Unlike a single-item click, the player gets the full day list and starts at the tapped
        // child. For example, a child at index 4 of the day list with 10 activities opens all 10
        // at position 4.
        List<SelectableActivityListItem> activities = presenter.repository.getActivities();
        int index = activities.indexOf(pairItem.items.get(position));
        List<ActivityPlayerItem> playerItems = new ArrayList<>();
        for (SelectableActivityListItem activity : activities) {
            playerItems.add(new ActivityPlayerItem(activity.activityId, 0L));
        }
        presenter.view.openActivityPlayer(playerItems, index);
    }

    @Override
    public void onPlanFooterClicked(PlanFooterItem footer) {
        // Activities without ids are skipped. A match on either id part is enough, so footer ids
        // (7, 9) take in an activity with ids (7, 3) and one with ids (1, 9).
        List<ActivityPlayerItem> playerItems = new ArrayList<>();
        List<SelectableActivityListItem> activities = presenter.repository.getActivities();
        List<SelectableActivityListItem> planActivities = new ArrayList<>();
        for (SelectableActivityListItem activity : activities) {
            if (activity.hasId()) {
                Pair planKey = activity.getIds();
                Pair footerKey = footer.planInstanceIds;
                // An activity belongs to the footer's plan when either part of the key matches
                if (((Long) footerKey.first).equals(planKey.first) || ((Long) footerKey.second).equals(planKey.second)) {
                    planActivities.add(activity);
                }
            }
        }
        for (SelectableActivityListItem activity : planActivities) {
            playerItems.add(new ActivityPlayerItem(activity.activityId, 0L));
        }
        presenter.view.openActivityPlayer(playerItems);
    }

    @Override
    public ArrayList<Tooltip> getTooltips() {
        // The list supplies the tooltips, so TooltipManager anchors them to its rows.
        return mList.getTooltips();
    }

    @Override
    public void onPlanHeaderChecked(@NonNull PlanHeaderItem header) {
        // The holder has already flipped the header. An unchecked header is deselected together
        // with every item of its plan, keeping only the checkables that are list items. A checked
        // header selects the whole plan.
        if (!header.isChecked()) {
            DiaryDayPlanController planController = presenter.selectionViewModel;
            DiaryDaySelector selector = planController.selector;
            // The header leaves the selector first. The plan's items found by its ids are then
            // unchecked, and only afterwards is the deselection UI refreshed.
            selector.deselect((Object) header);
            Iterable<Checkable> checkables = (Iterable) selector.findMatching(header.planInstanceIds);
            List<ListItem> listItems = new ArrayList<>();
            for (Object checkable : checkables) {
                if (checkable instanceof ListItem) {
                    listItems.add((ListItem) checkable);
                }
            }
            selector.uncheckAll(listItems);
            presenter.updateDeselectionUi();
            return;
        }
        // In the checked case the controller toggles the header and its plan, and the selection UI
        // is updated after that state change.
        presenter.selectionViewModel.toggleHeader(header);
        presenter.updateSelectionUi();
    }

    @Override
    public void onItemChecked(ActivityPairItem item, boolean done) {
        ActivityPairItem pairItem = (ActivityPairItem) item;
        // Ignored in action mode. Otherwise done picks the direction: true marks every activity of
        // the pair incomplete, false marks each one completed, and a presenter action receives the
        // pair.
        if (!presenter.modifyModePresenter.isActionModeActive()) {
            presenter.tooltipManager.dismissTooltip("activity_list_picture");
            List list = new ArrayList<>();
            List<SelectableActivityListItem> activities = pairItem.items;
            Action1 action;
            if (done) {
                for (SelectableActivityListItem activity : activities) {
                    list.add(presenter.itemInteractor.markIncomplete(activity));
                }
                action = new DayPresenter$3(presenter, pairItem);
            } else {
                for (SelectableActivityListItem activity : activities) {
                    list.add(presenter.itemInteractor.markCompleted(activity));
                }
                action = new DayPresenter$4(presenter, pairItem);
            }
            // The marking calls collected above are wrapped by ListSizeOnSubscribe into one
            // Single. Its result is observed on the main thread, and failures go to the
            // presenter's errorHandler.
            Subscription subscription = Single.create(new ListSizeOnSubscribe(list)).observeOn(AndroidSchedulers.mainThread()).subscribe(action, presenter.errorHandler);
            presenter.subscriptions.add(subscription);
        }
    }
}
