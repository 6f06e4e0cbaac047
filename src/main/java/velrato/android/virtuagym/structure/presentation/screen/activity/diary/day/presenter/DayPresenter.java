package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import android.app.Dialog;
import android.support.v4.util.Pair;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityColumns;
import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.SelectionHelper;
import velrato.android.common.structure.presentation.widget.tooltip2.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog2;
import velrato.android.ui.activity.batch.ActivityCopyBatch;
import velrato.android.ui.activity.data.operation.batch.MoveActivities;
import velrato.android.ui.activity.presentation.screen.activity.list.adapter.item.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ActivityCursorFactory;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayListBuilder;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayState;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DividerVisibilityUpdaterKt;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ItemMoveChecker;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ItemSelector;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.SelectionViewModel;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayView;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.footer.PlanFooterItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.header.PlanHeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModeCallback;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModePresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.a.f;
import kotlin.a.p;
import kotlin.d.b.d_2;

import rx.b.b_2;
import rx.schedulers.Schedulers;

/**
 * Presenter for the day view.
 */
public final class DayPresenter implements ModifyModeCallback.ModifyModeListener {

    /**
     * Screen that shows the day; every result of a reload, move or selection change is pushed to
     * it.
     */
    public ActivityDiaryDayView view;

    /**
     * Every subscription started here is added to this composite, so they can be cancelled
     * together.
     */
    public rx.g.b_2 subscriptions = new rx.g.b_2();
    public ErrorLoggingAction errorHandler = new ErrorLoggingAction();

    public SelectionViewModel selectionViewModel;

    public DiaryDayState dayModel;

    public DiaryDayListBuilder repository;

    public SyncEvents dateHelper;

    public DiaryDayEvents dayFragment;

    public TooltipManager tracker;

    public TooltipManager.TooltipProvider listener;

    public SyncStarter syncManager;

    public DialogFactory dialogFactory;

    public ActivityListItemInteractor itemMapper;

    public ModifyModePresenter listAdapter;

    /**
     * Set by a same-day event in DayPresenter$10. It is cleared only by a reload that returns
     * items, which then opens edit mode once.
     */
    boolean copyPending = false;

    public boolean editMode;

    public int firstPosition;

    public int secondPosition;

    /**
     * Leaving action mode drops the whole selection and turns selection off in the view.
     */
    @Override
    public final void onActionModeFinished() {
        selectionViewModel.clearSelection();
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.disableSelection();
    }

    /**
     * The item is marked selected before the selector toggles it, and the modify-mode UI is
     * refreshed afterwards.
     */
    public final void selectItem(ActivityListItem item) {
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        d_2.b(item, "item");
        ItemSelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            d_2.a("selector");
        }
        d_2.b(item, "item");
        SelectionHelper.select(item);
        itemSelector.toggle(item);
        updateSelectionUi();
    }

    /**
     * Mirror of selectItem. When this empties the selection, updateDeselectionUi resets the list
     * adapter.
     */
    public final void deselectItem(ActivityListItem item) {
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        d_2.b(item, "item");
        ItemSelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            d_2.a("selector");
        }
        d_2.b(item, "item");
        SelectionHelper.deselect(item);
        itemSelector.toggle(item);
        updateDeselectionUi();
    }

    /**
     * The select-all control gets uncheckAll when every item is already selected, and checkAll
     * otherwise. The menu is rebuilt only while action mode is not active.
     */
    public final void updateSelectionUi() {
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.disableSelection();
        this.tracker.dismissTooltip("activity_list_checkbox");
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        ItemSelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            d_2.a("selector");
        }
        if (itemSelector.isAllSelected()) {
            ModifyModePresenter modifyModePresenter = this.listAdapter;
            modifyModePresenter.callback.uncheckAll();
        } else {
            ModifyModePresenter modifyModePresenter = this.listAdapter;
            modifyModePresenter.callback.checkAll();
        }
        updateCopyButton();
        updateDeleteButton();
        ModifyModePresenter modifyModePresenter = this.listAdapter;
        if (!modifyModePresenter.actionMode.isActive()) {
            ModifyModePresenter menuPresenter = this.listAdapter;
            DiaryDayListBuilder diaryDayListBuilder = this.repository;
            menuPresenter.updateMenu(diaryDayListBuilder.getItems(), this);
        }
    }

    /**
     * Deselecting the last item resets the list adapter instead of keeping an empty modify mode.
     */
    public final void updateDeselectionUi() {
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.disableSelection();
        updateCopyButton();
        updateDeleteButton();
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        ItemSelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            d_2.a("selector");
        }
        if (itemSelector.hasNoSelection()) {
            this.listAdapter.reset();
        }
    }

    /**
     * Marks the selected activities done. On success it resets modify mode and removes those rows,
     * then reloads the day so the list matches stored data.
     */
    @Override
    public final void markDone() {
        rx.g.b_2 compositeSubscription = this.subscriptions;
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        rx.l subscription = selectionViewModel.runWithSelection(SelectionViewModel.MarkDoneInit.INSTANCE, new SelectionViewModel.MarkDoneFunc(selectionViewModel)).a(new b_2() {
            @Override
            public final void call(Object object) {
                List items = (List) object;
                DayPresenter.this.listAdapter.reset();
                DayPresenter.this.view.removeItems(items);
                DayPresenter.this.reloadDay();
            }
        }, this.errorHandler);
        compositeSubscription.a(subscription);
    }

    /**
     * Marks the selected activities undone. On success it resets modify mode, sets the returned
     * rows, then reloads the day.
     */
    @Override
    public final void markUndone() {
        rx.g.b_2 compositeSubscription = this.subscriptions;
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        rx.l subscription = selectionViewModel.runWithSelection(SelectionViewModel.MarkUndoneInit.INSTANCE, new SelectionViewModel.MarkUndoneFunc(selectionViewModel)).a(new b_2() {
            @Override
            public final void call(Object object) {
                List items = (List) object;
                DayPresenter.this.listAdapter.reset();
                DayPresenter.this.view.setItems(items);
                DayPresenter.this.reloadDay();
            }
        }, this.errorHandler);
        compositeSubscription.a(subscription);
    }

    /**
     * Deletes the selection. One delete runs per activity, with each pair expanded to its members.
     * The view rows are removed in a single step afterwards.
     */
    @Override
    public final void delete() {
        rx.g.b_2 compositeSubscription = this.subscriptions;
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        ItemSelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            d_2.a("selector");
        }
        // The selected items are read before deselectAll runs.
        List<ListItem> items = itemSelector.getItems();
        SelectionHelper selectionHelper = selectionViewModel.selector;
        if (selectionHelper == null) {
            d_2.a("selector");
        }
        SelectionHelper.deselectAll(selectionHelper.items);
        final ArrayList itemsToBeRemoved = new ArrayList();
        List singles = new ArrayList();
        for (ListItem listItem : items) {
            // A selected plan header adds only view rows, the header and its footer when one
            // exists. No delete is issued for the header itself.
            if (listItem instanceof PlanHeaderItem) {
                itemsToBeRemoved.add(listItem);
                ListItem planFooter = selectionViewModel.getPlanFooter((PlanHeaderItem) listItem);
                if (planFooter != null) {
                    itemsToBeRemoved.add(planFooter);
                }
            }
            if (listItem instanceof ActivityListItem) {
                itemsToBeRemoved.add(listItem);
                singles.add(selectionViewModel.getDeleteSingle((ActivityListItem) listItem));
            }
            // A pair is one view row but one delete per member activity.
            if (listItem instanceof ActivityPairItem) {
                itemsToBeRemoved.add(listItem);
                for (ActivityListItem activityListItem : ((ActivityPairItem) listItem).items) {
                    singles.add(selectionViewModel.getDeleteSingle(activityListItem));
                }
            }
        }
        // All deletes are combined, and the result is mapped to itemsToBeRemoved so the success
        // handler gets the rows to drop.
        rx.i deleteOperation = RxExtensionsKt.zipAll(singles).b(new SelectionViewModel.DeleteFunc(itemsToBeRemoved));
        d_2.a(deleteOperation, "singles.runParallelOnBac\u2026map({ itemsToBeRemoved })");
        rx.l subscription = deleteOperation.a(new b_2() {
            @Override
            public final void call(Object object) {
                List removedItems = (List) object;
                DayPresenter.this.listAdapter.reset();
                DayPresenter.this.view.addTooltips(removedItems);
                if (DayPresenter.this.repository.getItems().isEmpty()) {
                    DayPresenter.this.view.hideLoading();
                    DayPresenter.this.view.hideEmptyState();
                }
            }
        }, this.errorHandler);
        compositeSubscription.a(subscription);
    }

    /**
     * Asks for a target date, then copies every selected activity to it by activity id. The shown
     * day is left unchanged until the reload.
     */
    @Override
    public final void copy() {
        showDatePicker(new DateSelectionCallback() {
            @Override
            protected final void onDateChosen(DateTime toDate) {
                rx.g.b_2 compositeSubscription = DayPresenter.this.subscriptions;
                SelectionViewModel selectionViewModel = DayPresenter.this.selectionViewModel;
                d_2.b(toDate, "toDate");
                ItemSelector itemSelector = selectionViewModel.selector;
                if (itemSelector == null) {
                    d_2.a("selector");
                }
                Iterable<ActivityListItem> selectedItems = (Iterable) itemSelector.getSelectedItems();
                Collection arrayList = new ArrayList(f.a(selectedItems));
                for (ActivityListItem activityListItem : selectedItems) {
                    arrayList.add(Long.valueOf(activityListItem.activityId));
                }
                rx.i<Integer> copyOperation = new ActivityCopyBatch((List) arrayList, toDate).copyAll();
                d_2.a(copyOperation, "CopyActivities(ids, toDate).get()");
                rx.l subscription = copyOperation.a(new b_2() {
                    @Override
                    public final void call(Object object) {
                        DayPresenter.this.listAdapter.reset();
                        DayPresenter.this.reloadDay();
                        // Publishes the shown day, not toDate, once the copy has finished.
                        DiaryDayEvents.publishDate(DayPresenter.this.view.getDiaryDay());
                    }
                }, DayPresenter.this.errorHandler);
                compositeSubscription.a(subscription);
            }
        });
    }

    /**
     * Asks for a target date, then moves the selection there. Rows are collected the same way as
     * in delete, with pairs expanded to member ids.
     */
    @Override
    public final void move() {
        showDatePicker(new DateSelectionCallback() {
            @Override
            protected final void onDateChosen(DateTime toDate) {
                rx.g.b_2 compositeSubscription = DayPresenter.this.subscriptions;
                SelectionViewModel selectionViewModel = DayPresenter.this.selectionViewModel;
                d_2.b(toDate, "toDate");
                ItemSelector itemSelector = selectionViewModel.selector;
                if (itemSelector == null) {
                    d_2.a("selector");
                }
                List<ListItem> items = itemSelector.getItems();
                SelectionHelper selectionHelper = selectionViewModel.selector;
                if (selectionHelper == null) {
                    d_2.a("selector");
                }
                SelectionHelper.deselectAll(selectionHelper.items);
                List ids = new ArrayList();
                List itemsToBeRemoved = new ArrayList();
                for (ListItem listItem : items) {
                    if (listItem instanceof PlanHeaderItem) {
                        itemsToBeRemoved.add(listItem);
                        ListItem planFooter = selectionViewModel.getPlanFooter((PlanHeaderItem) listItem);
                        if (planFooter != null) {
                            itemsToBeRemoved.add(planFooter);
                        }
                    }
                    if (listItem instanceof ActivityListItem) {
                        itemsToBeRemoved.add(listItem);
                        ids.add(Long.valueOf(((ActivityListItem) listItem).activityId));
                    }
                    if (listItem instanceof ActivityPairItem) {
                        itemsToBeRemoved.add(listItem);
                        for (ActivityListItem activityListItem : ((ActivityPairItem) listItem).items) {
                            ids.add(Long.valueOf(activityListItem.activityId));
                        }
                    }
                }
                // The move result is mapped to itemsToBeRemoved, so the handler receives the view
                // rows that leave this day.
                rx.i moveOperation = new MoveActivities(ids, toDate).updateAll().b(new SelectionViewModel.MoveFunc(itemsToBeRemoved));
                d_2.a(moveOperation, "MoveActivities(ids, toDa\u2026    }\n\n                })");
                rx.l subscription = moveOperation.a(new b_2() {
                    @Override
                    public final void call(Object object) {
                        List movedItems = (List) object;
                        DayPresenter.this.listAdapter.reset();
                        DayPresenter.this.view.addTooltips(movedItems);
                        // Selection is turned back on after the move; the day is published so
                        // listeners can react.
                        DayPresenter.this.view.enableSelection();
                        if (DayPresenter.this.repository.getItems().isEmpty()) {
                            DayPresenter.this.view.hideLoading();
                            DayPresenter.this.view.hideEmptyState();
                        }
                        DiaryDayEvents.publishDate(DayPresenter.this.view.getDiaryDay());
                    }
                }, DayPresenter.this.errorHandler);
                compositeSubscription.a(subscription);
            }
        });
    }

    /**
     * The picker opens on the day currently shown. The callback runs only on OK.
     */
    private void showDatePicker(DateSelectionCallback callback) {
        DatePickerDialog2 dialog = this.dialogFactory.createPickerDialog();
        dialog.listener = callback;
        dialog.setDate(DateTime.asCalendar(this.view.getDiaryDay()));
        dialog.show();
    }

    /**
     * Merges every checked activity and every checked pair into one new pair. Example: [A, B
     * checked, C, D checked] gives index 1, kept [A, C] and selected [B, D], so the result is [A,
     * Pair(B, D), C].
     */
    @Override
    public final void link() {
        List items = this.selectionViewModel.items;
        ActivityPairItem activityPairItem;
        int index = -1;
        List itemList = new ArrayList();
        List selectedItems = new ArrayList();
        int size = items.size();
        // Collect the checked activities; the new pair takes the place of the first one
        for (int i = 0; i < size; i++) {
            ListItem listItem = (ListItem) items.get(i);
            if (listItem instanceof ActivityListItem) {
                ActivityListItem activityListItem = (ActivityListItem) listItem;
                if (activityListItem.checked) {
                    if (index == -1) {
                        index = i;
                    }
                    selectedItems.add(activityListItem);
                } else {
                    itemList.add(listItem);
                }
            } else if (listItem instanceof ActivityPairItem) {
                activityPairItem = (ActivityPairItem) listItem;
                if (activityPairItem.checked) {
                    if (index == -1) {
                        index = i;
                    }
                    selectedItems.addAll(activityPairItem.items);
                } else {
                    itemList.add(listItem);
                }
            } else {
                itemList.add(listItem);
            }
        }
        // Every entry before the first checked one is kept, so index is also the right slot in
        // itemList.
        activityPairItem = new ActivityPairItem(selectedItems);
        if (index < itemList.size()) {
            itemList.add(index, activityPairItem);
        } else {
            itemList.add(activityPairItem);
        }
        // reloadDay hands this same list to dayModel, the mover and the selector. Replacing its
        // contents in place keeps all of them in step.
        items.clear();
        items.addAll(itemList);
        List updates = new ArrayList();
        // Every member except the last is marked completed if it is not done yet. For three
        // selected activities, the first two get an update.
        for (int i = 0; i < selectedItems.size() - 1; i++) {
            ActivityListItemModel activity = (ActivityListItemModel) selectedItems.get(i);
            if (!activity.isDone()) {
                ActivityListItemInteractor activityListItemInteractor = this.itemMapper;
                updates.add(activityListItemInteractor.markCompleted(activity));
            }
        }
        rx.l subscription = rx.i.a(new ListSizeOnSubscribe(updates)).a(rx.a.b.a_2.a()).b(Schedulers.io()).a(
                new b_2() {
                    @Override
                    public final void call(Object object) {
                        // Once the completion updates finish, the new list order is saved and
                        // modify mode is closed.
                        DayPresenter.this.saveOrder();
                        DayPresenter.this.view.hideEditMode();
                        DayPresenter.this.listAdapter.reset();
                    }
                }, new ErrorLoggingAction() );

        this.subscriptions.a(subscription);
    }

    /**
     * Splits every checked pair back into its member activities at the pair's position. The list
     * is edited in place for the same reason as in link.
     */
    @Override
    public final void unlink() {
        List items = this.selectionViewModel.items;
        ActivityPairItem activityPairItem;
        List itemList = new ArrayList();
        List selectedItems = new ArrayList();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ListItem listItem = (ListItem) items.get(i);
            if (listItem instanceof ActivityPairItem) {
                activityPairItem = (ActivityPairItem) listItem;
                if (activityPairItem.checked) {
                    itemList.addAll(activityPairItem.items);
                    selectedItems.addAll(activityPairItem.items);
                } else {
                    itemList.add(listItem);
                }
            } else {
                itemList.add(listItem);
            }
        }
        items.clear();
        items.addAll(itemList);
        List updates = new ArrayList();
        // Every member of a split pair that is done is marked incomplete.
        for (int i = 0; i < selectedItems.size(); i++) {
            ActivityListItemModel activity = (ActivityListItemModel) selectedItems.get(i);
            if (activity.isDone()) {
                ActivityListItemInteractor activityListItemInteractor = this.itemMapper;
                updates.add(activityListItemInteractor.markIncomplete(activity));
            }
        }
        rx.l subscription = rx.i.a(new ListSizeOnSubscribe(updates)).a(rx.a.b.a_2.a()).b(Schedulers.io()).a(
                new b_2() {
                    @Override
                    public final void call(Object object) {
                        DayPresenter.this.view.hideEditMode();
                        DayPresenter.this.listAdapter.reset();
                    }
                }, new ErrorLoggingAction() );

        this.subscriptions.a(subscription);
    }

    /**
     * Writes a 1-based order for each activity in the current day list. Pairs are flattened and
     * headers and footers skipped. Example: [Header, A, Pair(B, C), Footer, D] stores A=1, B=2,
     * C=3, D=4.
     */
    public final void saveOrder() {
        rx.g.b_2 compositeSubscription = this.subscriptions;
        final DiaryDayState diaryDayState = this.dayModel;
        List activities = new ArrayList();
        for (ListItem listItem : diaryDayState.items) {
            if (listItem instanceof ActivityListItem) {
                activities.add(listItem);
            } else if (listItem instanceof ActivityPairItem) {
                activities.addAll(((ActivityPairItem) listItem).items);
            }
        }
        List updateOperations = new ArrayList();
        Iterator indexed = f.f((Iterable) activities).iterator();
        while (indexed.hasNext()) {
            p indexedValue = (p) indexed.next();
            int i = indexedValue.a;
            long localId = ((ActivityListItem) indexedValue.b).activityId;
            ActivityRepository activityRepository = diaryDayState.activityInfoDataMapper;
            if (activityRepository == null) {
                d_2.a("activityInfoDataMapper");
            }
            // i + 1 makes the stored order start at 1.
            rx.i<Integer> updateOperation = activityRepository.updateOrder(localId, i + 1);
            d_2.a(updateOperation, "activityInfoDataMapper.updateOrder(localId, order)");
            updateOperations.add(updateOperation);
        }
        // All order updates run combined, and only failures are acted on.
        rx.l subscription = RxExtensionsKt.zipAll(updateOperations).a(rx.b.d_2.a(), this.errorHandler);
        compositeSubscription.a(subscription);
    }

    /**
     * Selects every item, refreshes the link and unlink actions, and leaves edit mode.
     */
    @Override
    public final void checkAll() {
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        ItemSelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            d_2.a("selector");
        }
        SelectionHelper.selectAll(itemSelector.items);
        updateCopyButton();
        updateDeleteButton();
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.hideEditMode();
    }

    @Override
    public final void uncheckAll() {
        this.selectionViewModel.clearSelection();
        updateCopyButton();
        updateDeleteButton();
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.hideEditMode();
    }

    /**
     * Shows the link action only when SelectionRules allows the current selection to be merged.
     */
    private void updateCopyButton() {
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        if (selectionViewModel.selectionLinkableValidator == null) {
            d_2.a("selectionLinkableValidator");
        }
        ItemSelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            d_2.a("selector");
        }
        List<ListItem> items = itemSelector.getItems();
        if (SelectionRules.canMergeSelection(items)) {
            ModifyModePresenter modifyModePresenter = this.listAdapter;
            modifyModePresenter.callback.showLink();
        } else {
            ModifyModePresenter modifyModePresenter = this.listAdapter;
            modifyModePresenter.callback.hideLink();
        }
    }

    /**
     * Shows the unlink action only when the selection contains linked activities.
     */
    private void updateDeleteButton() {
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        if (selectionViewModel.selectionLinkableValidator == null) {
            d_2.a("selectionLinkableValidator");
        }
        ItemSelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            d_2.a("selector");
        }
        List<ListItem> items = itemSelector.getItems();
        if (SelectionRules.containsLinkedActivities(items)) {
            ModifyModePresenter modifyModePresenter = this.listAdapter;
            modifyModePresenter.callback.showUnlink();
        } else {
            ModifyModePresenter modifyModePresenter = this.listAdapter;
            modifyModePresenter.callback.hideUnlink();
        }
    }

    /**
     * Loads the shown day from the database, grouped into list items, and installs the result in
     * every state holder. Afterwards the view is rebuilt.
     */
    public final void reloadDay() {
        DateTime dateTime = this.view.getDiaryDay();
        rx.g.b_2 compositeSubscription = this.subscriptions;
        DiaryDayListBuilder diaryDayListBuilder = this.repository;
        d_2.b(dateTime, "timestamp");
        ActivityCursorFactory activityCursorFactory = diaryDayListBuilder.cursorFactory;
        if (activityCursorFactory == null) {
            d_2.a("repository");
        }
        // The range runs from midnight to the end of the shown day in the DateTime's own time
        // zone.
        long dayStart = dateTime.withTime(0, 0, 0).getMillis();
        long dayEnd = dateTime.endOfDay().getMillis();
        QueryBuilder forRoot = new QueryBuilder();
        // The array size must equal the number of filled slots, 14 instance, 5 definition and 5
        // plan columns, or a slot stays null.
        String[] columns = new String[24];
        columns[0] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getIdColumn());
        columns[1] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getActivityInstanceIdColumn());
        columns[2] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getSetTypeColumn());
        columns[3] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getSecondsInSetsColumn());
        columns[4] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getRepsColumn());
        columns[5] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getWeightsColumn());
        columns[6] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getDurationColumn());
        columns[7] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getDoneColumn());
        columns[8] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getKcalColumn());
        columns[9] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getCoachNoteColumn());
        columns[10] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getStepsColumn());
        columns[11] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getExternalOriginColumn());
        columns[12] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getLinkedToNextInOrderColumn());
        columns[13] = ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getTimestampColumn());

        columns[14] = ActivityCursorFactory.toActivityColumn(ActivityColumns.getNameColumn());
        columns[15] = ActivityCursorFactory.toActivityColumn(ActivityColumns.getIdColumn());
        columns[16] = ActivityCursorFactory.toActivityColumn(ActivityColumns.getTypeColumn());
        columns[17] = ActivityCursorFactory.toActivityColumn(ActivityColumns.getThumbUrlColumn());
        columns[18] = ActivityCursorFactory.toActivityColumn(ActivityColumns.getSubtitleColumn());

        columns[19] = "pi._id as plan_instance_local_id";
        columns[20] = "pi.plan_inst_id as plan_instance_remote_id";
        columns[21] = "pi.local_plan_definition_id";
        columns[22] = "pi.remote_plan_definition_id";
        columns[23] = "pd.name as plan_name";

        // Only rows of the current user that are not deleted are returned, sorted by the stored
        // order column. A plan instance joins by either its local or its remote id.
        QueryBuilder.BuiltQuery buildCursorQuery = forRoot.select(columns)
                .appendClause("FROM", ActivityInstanceTable.getTableName())
                .appendRaw(" left join activitydef on actinst.actdefid = activitydef.actdefid " +
                        "left join plan_instance as pi on (actinst.planinst_local_id = pi._id or actinst.planinstid = pi.plan_inst_id) " +
                        "left join plan as pd on (pi.local_plan_definition_id = pd._id or pi.remote_plan_definition_id = pd.planid) ")
                .appendClause("WHERE", ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getUserIdColumn()))
                .bindArg(Integer.valueOf(activityCursorFactory.user.getId()))
                .appendClause("AND", ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getTimestampColumn()))
                .bindArgFrom(Long.valueOf(dayStart))
                .appendClause("AND", ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getTimestampColumn()))
                .bindArgUpTo(Long.valueOf(dayEnd))
                .appendClause("AND", ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getDeletedColumn()))
                .bindArg(Integer.valueOf(0))
                .orderBy(ActivityCursorFactory.toInstanceColumn(ActivityInstanceTable.getOrderColumn()) + " " + "ASC")
                .build();
        rx.i dayItems = new CursorQueryTask(buildCursorQuery).query().b(activityCursorFactory.new RowMapper()).b(new DiaryDayListBuilder.GroupingFunc(diaryDayListBuilder));
        d_2.a(dayItems, "repository.findForDay(ti\u2026Items\n\n                })");
        rx.l subscription = RxExtensionsKt.ioToMain(dayItems).a(new b_2() {
            @Override
            public final void call(Object object) {
                List items = (List) object;
                DiaryDayState diaryDayState = DayPresenter.this.dayModel;
                d_2.b(items, "items");
                ItemMoveChecker itemMoveChecker = diaryDayState.mover;
                if (itemMoveChecker == null) {
                    d_2.a("mover");
                }
                d_2.b(items, "<set-?>");
                // The same list object goes to the mover, dayModel and selector. In-place edits in
                // link, unlink and onItemMoved rely on this.
                itemMoveChecker.items = items;
                diaryDayState.items = items;
                SelectionViewModel selectionViewModel = DayPresenter.this.selectionViewModel;
                d_2.b(items, "items");
                ItemSelector itemSelector = selectionViewModel.selector;
                if (itemSelector == null) {
                    d_2.a("selector");
                }
                itemSelector.setItems(items);
                selectionViewModel.items = items;
                DayPresenter.this.view.clearItems();
                if (!items.isEmpty()) {
                    DayPresenter dayPresenter = DayPresenter.this;
                    dayPresenter.view.showLoading();
                    dayPresenter.view.showEmptyState();
                    dayPresenter.view.showTooltips(items);
                    // A copy into this day requested edit mode. It opens only when the reloaded
                    // day has items, and the flag is cleared then.
                    if (dayPresenter.copyPending) {
                        dayPresenter.copyPending = false;
                        dayPresenter.view.showEditMode();
                        return;
                    }
                    return;
                }
                DayPresenter.this.view.hideLoading();
                DayPresenter.this.view.hideEmptyState();
            }
        }, this.errorHandler);
        compositeSubscription.a(subscription);
    }

    /**
     * Moves the item in the day list and tells whether it may stay at its new position.
     */
    public final boolean onItemMoved(final int fromPosition, final int toPosition) {
        // An activity or pair may land on another activity or pair only when both share plan
        // instance ids or both have no id. Landing on a header or footer is decided by
        // ItemMoveChecker from both positions. Anything else leaves canMove false.
        DiaryDayState diaryDayState = dayModel;
        ItemMoveChecker itemMoveChecker = diaryDayState.mover;
        if (itemMoveChecker == null) {
            d_2.a("mover");
        }
        ListItem from = (ListItem) itemMoveChecker.items.get(fromPosition);
        ListItem to = (ListItem) itemMoveChecker.items.get(toPosition);
        boolean canMove = false;
        if (from instanceof ActivityListItem) {
            ActivityListItem fromActivity = (ActivityListItem) from;
            if (to instanceof ActivityListItem) {
                ActivityListItem toActivity = (ActivityListItem) to;
                boolean sameParent = fromActivity.matchesIds(toActivity.getIds());
                boolean fromLocal = !fromActivity.hasId();
                boolean toLocal = !toActivity.hasId();
                if (sameParent || fromLocal && toLocal) {
                    canMove = true;
                }
            } else if (!(to instanceof ActivityPairItem)) {
                if (to instanceof PlanHeaderItem) {
                    Pair<Long, Long> headerIds = ((PlanHeaderItem) to).planInstanceIds;
                    Pair<Long, Long> activityIds = fromActivity.getIds();
                    d_2.a(activityIds, "fromActivity.planInstanceIds");
                    canMove = ItemMoveChecker.canMoveHeader(headerIds, activityIds, toPosition, fromPosition);
                } else if (to instanceof PlanFooterItem) {
                    Pair<Long, Long> footerIds = ((PlanFooterItem) to).planInstanceIds;
                    Pair<Long, Long> activityIds = fromActivity.getIds();
                    d_2.a(activityIds, "fromActivity.planInstanceIds");
                    canMove = ItemMoveChecker.canMoveFooter(footerIds, activityIds, toPosition, fromPosition);
                }
            } else {
                ActivityPairItem toPair = (ActivityPairItem) to;
                boolean sameParent = d_2.a(toPair.planInstanceIds, fromActivity.getIds());
                boolean fromLocal = !fromActivity.hasId();
                boolean toLocal = !toPair.hasId();
                if (sameParent || fromLocal && toLocal) {
                    canMove = true;
                }
            }
        } else if (from instanceof ActivityPairItem) {
            ActivityPairItem fromPair = (ActivityPairItem) from;
            if (to instanceof ActivityListItem) {
                ActivityListItem toActivity = (ActivityListItem) to;
                Pair<Long, Long> activityIds = toActivity.getIds();
                d_2.a(activityIds, "toItem.planInstanceIds");
                boolean sameParent = fromPair.matchesIds(activityIds);
                boolean fromLocal = !fromPair.hasId();
                boolean toLocal = !toActivity.hasId();
                if (sameParent || fromLocal && toLocal) {
                    canMove = true;
                }
            } else if (!(to instanceof ActivityPairItem)) {
                if (to instanceof PlanHeaderItem) {
                    canMove = ItemMoveChecker.canMoveHeader(((PlanHeaderItem) to).planInstanceIds,
                            fromPair.planInstanceIds, toPosition, fromPosition);
                } else if (to instanceof PlanFooterItem) {
                    canMove = ItemMoveChecker.canMoveFooter(((PlanFooterItem) to).planInstanceIds,
                            fromPair.planInstanceIds, toPosition, fromPosition);
                }
            } else {
                ActivityPairItem toPair = (ActivityPairItem) to;
                boolean sameParent = d_2.a(toPair.planInstanceIds, fromPair.planInstanceIds);
                boolean fromLocal = !fromPair.hasId();
                boolean toLocal = !toPair.hasId();
                if (sameParent || fromLocal && toLocal) {
                    canMove = true;
                }
            }
        }
        // The list is reordered whatever canMove says; the caller acts on the returned value.
        ListItem listItem = (ListItem) itemMoveChecker.items.get(fromPosition);
        itemMoveChecker.items.remove(fromPosition);
        try {
            itemMoveChecker.items.add(toPosition, listItem);
        } catch (IndexOutOfBoundsException e) {
            itemMoveChecker.items.add(listItem);
        }

        if (diaryDayState.dividerVisibilityUpdater == null) {
            d_2.a("dividerVisibilityUpdater");
        }
        // dayModel.items is the same list as the mover's after a reload, so the dividers see the
        // new order.
        DividerVisibilityUpdaterKt.updateDividerVisibility(diaryDayState.items);

        view.enableSelection();
        view.moveItem(fromPosition, toPosition);
        return canMove;
    }

    /**
     * Same as selectItem and deselectItem, applied to a whole pair.
     */
    public final void selectGroup(ActivityPairItem activityPairItem, boolean selected) {
        if (selected) {
            SelectionViewModel selectionViewModel = this.selectionViewModel;
            d_2.b(activityPairItem, "item");
            ItemSelector itemSelector = selectionViewModel.selector;
            if (itemSelector == null) {
                d_2.a("selector");
            }
            d_2.b(activityPairItem, "item");
            SelectionHelper.select(activityPairItem);
            itemSelector.toggle(activityPairItem);
            updateSelectionUi();
            return;
        }
        SelectionViewModel selectionViewModel = this.selectionViewModel;
        d_2.b(activityPairItem, "item");
        ItemSelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            d_2.a("selector");
        }
        d_2.b(activityPairItem, "item");
        SelectionHelper.deselect(activityPairItem);
        itemSelector.toggle(activityPairItem);
        updateDeselectionUi();
    }

    /**
     * Turns the picker's OK into a DateTime for onDateChosen before dismissing. Cancel closes the
     * dialog without a callback.
     */
    abstract class DateSelectionCallback implements OkCancelDialog.OkCancelListener {
        @Override
        public final void onOkClick(Dialog dialog) {
            onDateChosen(DateTime.ofMillis(((DatePickerDialog2) dialog).getSelectedDate().getTimeInMillis()));
            dialog.dismiss();
        }

        @Override
        public final void onCancelClick(Dialog dialog) {
            dialog.cancel();
        }

        protected abstract void onDateChosen(DateTime toDate);
    }
}
