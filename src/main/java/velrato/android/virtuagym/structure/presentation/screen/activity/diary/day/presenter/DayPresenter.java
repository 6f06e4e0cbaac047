/*
 * Drives the diary day screen. reloadDay queries the shown day's activity instances with their
 * definitions and plans, groups them into list items and hands the list to the day state, move
 * checker, selector, controller and view. Selection calls tick rows through the controller's
 * selector and refresh modify mode's controls. markDone, markUndone, delete, copy, move, link and
 * unlink act on the ticked rows and then end modify mode. onItemMoved reorders the shared list
 * during a drag, and saveOrder writes the order and pair links back. Every subscription started
 * here is collected in subscriptions.
 */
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
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.common.ui.dialog.date.DatePickerDialog;
import velrato.android.ui.activity.batch.ActivityCopyBatch;
import velrato.android.ui.activity.batch.ActivityUpdateBatch;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityPairItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DiaryDayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ActivityCursorFactory;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ConstantListFunc;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.NonEmptyListFunc;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayListBuilder;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayState;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DividerVisibilityUpdater;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.ItemMoveChecker;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDaySelector;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.GroupingFunc;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LoadActivityDetailFunc;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LoadActivityInfoFunc;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LockedFilter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.NotLockedFilter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.DiaryDayPlanController;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayView;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModeCallback;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyModePresenter;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.functions.Actions;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the day view.
 */
public final class DayPresenter implements ModifyModeCallback.ModifyModeListener {

    /**
     * The screen driven here. reloadDay, copy, move and showDatePicker read the shown day from it,
     * and the result handlers write rows, marks and the empty state to it.
     */
    public ActivityDiaryDayView view;

    /**
     * Collects the subscription of every async operation started in this class, so they can be
     * ended together.
     */
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Shared failure action for most subscriptions. link and unlink each create their own
     * ErrorLoggingAction instead.
     */
    public ErrorLoggingAction errorHandler = new ErrorLoggingAction();

    /**
     * Owns the selector holding the ticked rows, the row list link and unlink rewrite, footer
     * lookups for plan headers, and the loads used by markDone, markUndone and delete.
     */
    public DiaryDayPlanController selectionViewModel;

    /**
     * Day state. saveOrder walks its item list and uses its activity repository, and onItemMoved
     * edits its move checker.
     */
    public DiaryDayState dayModel;

    /**
     * Supplies the cursor factory and grouping that reloadDay uses. delete and move ask it whether
     * any activities are left.
     */
    public DiaryDayListBuilder repository;

    public SyncEvents syncEvents;

    public DiaryDayEvents diaryDayEvents;

    /**
     * Used here to dismiss the checkbox tooltip when an item is ticked.
     */
    public TooltipManager tooltipManager;

    public TooltipManager.TooltipProvider tooltipProvider;

    public SyncStarter syncManager;

    /**
     * Creates the date picker that copy and move open.
     */
    public DialogFactory dialogFactory;

    /**
     * Writes completed or incomplete state for pair members in link and unlink.
     */
    public ActivityListItemInteractor itemInteractor;

    /**
     * Its callback shows or hides the link, unlink and check-all controls. It also ends the action
     * mode after every bulk operation here.
     */
    public ModifyModePresenter modifyModePresenter;

    /**
     * Set by a same-day event in DayPresenter$10. It is cleared only by a reload that returns
     * items, which then scrolls to the bottom once.
     */
    boolean copyPending = false;

    public boolean moveAllowed;

    public int dragStartPosition;

    public int dragPosition;

    @Override
    public final void onActionModeFinished() {
        // The ticks are cleared as the action mode ends and the view redraws them, so no row stays
        // ticked outside modify mode.
        selectionViewModel.clearSelection();
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.refreshSelection();
    }

    /**
     * The ticked activities, each of a ticked pair counted; modify mode shows it as its title.
     */
    @Override
    public final int getSelectedCount() {
        return selectionViewModel.selector.getActivities().size();
    }

    /**
     * Ticks one activity row. The selector records it and updates the plan headers for it, then
     * updateSelectionUi refreshes the view and modify mode's controls. A null item fails the
     * Kotlin parameter check.
     */
    public final void selectItem(SelectableActivityListItem item) {
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        Intrinsics.checkParameterIsNotNull(item, "item");
        DiaryDaySelector itemSelector = selectionViewModel.selector;
        // An unset lateinit selector throws UninitializedPropertyAccessException here rather than
        // a NullPointerException later.
        if (itemSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The item is selected before updateHeaders runs, so the header update sees it as ticked.
        itemSelector.select(item);
        itemSelector.updateHeaders(item);
        updateSelectionUi();
    }

    /**
     * Mirror of selectItem. When this empties the selection, updateDeselectionUi ends modify
     * mode.
     */
    public final void deselectItem(SelectableActivityListItem item) {
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        Intrinsics.checkParameterIsNotNull(item, "item");
        DiaryDaySelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The item is deselected before the header update, in the same order as selectItem.
        itemSelector.deselect(item);
        itemSelector.updateHeaders(item);
        updateDeselectionUi();
    }

    /**
     * Runs after a tick. It redraws the marks, hides the checkbox hint, sets the check-all control
     * from the selector, recomputes link and unlink, and builds the menu when no action mode is
     * open yet.
     */
    public final void updateSelectionUi() {
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.refreshSelection();
        this.tooltipManager.dismissTooltip("activity_list_checkbox");
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        DiaryDaySelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        // The callback's check-all state follows whether the selector reports every row as ticked.
        if (itemSelector.isAllSelected()) {
            ModifyModePresenter modifyModePresenter = this.modifyModePresenter;
            modifyModePresenter.callback.uncheckAll();
        } else {
            ModifyModePresenter modifyModePresenter = this.modifyModePresenter;
            modifyModePresenter.callback.checkAll();
        }
        // Link and unlink visibility is recomputed from the selection as it now stands.
        updateCopyButton();
        updateDeleteButton();
        ModifyModePresenter modifyModePresenter = this.modifyModePresenter;
        // The menu is built only while no action mode is active. It gets the day's activities and
        // this presenter as its listener, which routes markDone, copy, link and the others back
        // here.
        if (!modifyModePresenter.isActionModeActive()) {
            ModifyModePresenter menuPresenter = this.modifyModePresenter;
            DiaryDayListBuilder diaryDayListBuilder = this.repository;
            menuPresenter.updateMenu(diaryDayListBuilder.getActivities(), this);
        }
    }

    /**
     * Deselecting the last item ends modify mode instead of keeping it open with nothing selected.
     */
    public final void updateDeselectionUi() {
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.refreshSelection();
        updateCopyButton();
        updateDeleteButton();
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        DiaryDaySelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        // The empty check comes after the view and buttons are refreshed, so closing the mode is
        // the last step.
        if (itemSelector.hasNoSelection()) {
            this.modifyModePresenter.finishActionMode();
        }
    }

    /**
     * Asks the controller for the items matching NotLockedFilter, loaded through
     * LoadActivityInfoFunc. On success the view marks them selected at once and reloadDay then
     * replaces the list with stored data.
     */
    @Override
    public final void markDone() {
        rx.subscriptions.CompositeSubscription compositeSubscription = this.subscriptions;
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        rx.Subscription subscription = selectionViewModel.loadMatching(NotLockedFilter.INSTANCE, new LoadActivityInfoFunc(selectionViewModel)).subscribe(new Action1() {
            @Override
            public final void call(Object object) {
                List items = (List) object;
                // Modify mode ends only on success. A failure goes to errorHandler and leaves the
                // mode open with its ticks.
                DayPresenter.this.modifyModePresenter.finishActionMode();
                DayPresenter.this.view.markItemsSelected(items);
                DayPresenter.this.reloadDay();
            }
        }, this.errorHandler);
        compositeSubscription.add(subscription);
    }

    /**
     * Counterpart of markDone that uses LockedFilter and LoadActivityDetailFunc. The view drops
     * the marks before the reload rebuilds the list.
     */
    @Override
    public final void markUndone() {
        rx.subscriptions.CompositeSubscription compositeSubscription = this.subscriptions;
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        rx.Subscription subscription = selectionViewModel.loadMatching(LockedFilter.INSTANCE, new LoadActivityDetailFunc(selectionViewModel)).subscribe(new Action1() {
            @Override
            public final void call(Object object) {
                List items = (List) object;
                DayPresenter.this.modifyModePresenter.finishActionMode();
                // The marks are removed before reloadDay, so the change shows while the query
                // runs.
                DayPresenter.this.view.markItemsDeselected(items);
                DayPresenter.this.reloadDay();
            }
        }, this.errorHandler);
        compositeSubscription.add(subscription);
    }

    /**
     * Removes the ticked rows. It gathers the rows to drop from the view, adds each ticked plan
     * header's footer, and collects one loadActivityFromDb Single per activity, counting each pair
     * member separately. When all Singles finish, the view removes the gathered rows.
     */
    @Override
    public final void delete() {
        rx.subscriptions.CompositeSubscription compositeSubscription = this.subscriptions;
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        DiaryDaySelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        List<ListItem> items = itemSelector.getSelectedItems();
        DiaryDaySelector selectionHelper = selectionViewModel.selector;
        if (selectionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        // The ticks are cleared at once, before any db work, so they are gone even if the
        // operation later fails.
        selectionHelper.uncheckAll(selectionHelper.items);
        final ArrayList itemsToBeRemoved = new ArrayList();
        List singles = new ArrayList();
        for (ListItem listItem : items) {
            // A ticked plan header takes its footer with it. When findFooterFor returns null, only
            // the header is removed.
            if (listItem instanceof PlanHeaderItem) {
                itemsToBeRemoved.add(listItem);
                ListItem planFooter = selectionViewModel.findFooterFor((PlanHeaderItem) listItem);
                if (planFooter != null) {
                    itemsToBeRemoved.add(planFooter);
                }
            }
            // The three type checks are independent ifs, so an item is tested against each. Rows
            // of other types are neither removed nor loaded.
            if (listItem instanceof SelectableActivityListItem) {
                itemsToBeRemoved.add(listItem);
                singles.add(selectionViewModel.loadActivityFromDb((SelectableActivityListItem) listItem));
            }
            if (listItem instanceof ActivityPairItem) {
                itemsToBeRemoved.add(listItem);
                // The pair is removed from the view as one row, but each of its activities gets
                // its own Single.
                for (SelectableActivityListItem activityListItem : ((ActivityPairItem) listItem).items) {
                    singles.add(selectionViewModel.loadActivityFromDb(activityListItem));
                }
            }
        }
        // zipAll waits for every Single. ConstantListFunc then emits the gathered rows instead of
        // the db results. Example: a header H with footer F and a pair (A, B) ticked in that order
        // give rows [H, F, Pair] and two Singles.
        rx.Single deleteOperation = RxExtensionsKt.zipAll(singles).map(new ConstantListFunc(itemsToBeRemoved));
        Intrinsics.checkExpressionValueIsNotNull(deleteOperation, "singles.runParallelOnBac\u2026map({ itemsToBeRemoved })");
        rx.Subscription subscription = deleteOperation.subscribe(new Action1() {
            @Override
            public final void call(Object object) {
                List removedItems = (List) object;
                DayPresenter.this.modifyModePresenter.finishActionMode();
                DayPresenter.this.view.removeItems(removedItems);
                // Emptiness is read from repository after the removal. With no activities left,
                // the empty state replaces the list.
                if (DayPresenter.this.repository.getActivities().isEmpty()) {
                    DayPresenter.this.view.showNoContent();
                    DayPresenter.this.view.hideList();
                }
            }
        }, this.errorHandler);
        compositeSubscription.add(subscription);
    }

    /**
     * Opens the date picker preset to the shown day, then copies every ticked activity, pair
     * members one by one, to the chosen date. On success modify mode ends, the day reloads and the
     * shown day is published.
     */
    @Override
    public final void copy() {
        showDatePicker(new DateSelectionCallback() {
            @Override
            protected final void onDateChosen(DateTime toDate) {
                rx.subscriptions.CompositeSubscription compositeSubscription = DayPresenter.this.subscriptions;
                DiaryDayPlanController selectionViewModel = DayPresenter.this.selectionViewModel;
                Intrinsics.checkParameterIsNotNull(toDate, "toDate");
                DiaryDaySelector itemSelector = selectionViewModel.selector;
                if (itemSelector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selector");
                }
                List<ListItem> selectedItems = itemSelector.getSelectedItems();
                // collectionSizeOrDefault returns the selection's size for a Collection and 10
                // otherwise. It only sets the starting capacity, since headers add no ids and
                // pairs add several.
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                for (ListItem listItem : selectedItems) {
                    // Plan headers and footers contribute no ids, so only activity rows and pair
                    // members are copied.
                    if (listItem instanceof SelectableActivityListItem) {
                        arrayList.add(Long.valueOf(((SelectableActivityListItem) listItem).activityId));
                    }
                    if (listItem instanceof ActivityPairItem) {
                        for (SelectableActivityListItem activityListItem : ((ActivityPairItem) listItem).items) {
                            arrayList.add(Long.valueOf(activityListItem.activityId));
                        }
                    }
                }
                rx.Single<Integer> copyOperation = new ActivityCopyBatch((List) arrayList, toDate).copyAll();
                Intrinsics.checkExpressionValueIsNotNull(copyOperation, "CopyActivities(ids, toDate).get()");
                rx.Subscription subscription = copyOperation.subscribe(new Action1() {
                    @Override
                    public final void call(Object object) {
                        // Copy leaves the rows in place. The reload brings in any copies that
                        // landed on this day.
                        DayPresenter.this.modifyModePresenter.finishActionMode();
                        DayPresenter.this.reloadDay();
                        // The shown day is published here, not toDate.
                        DiaryDayEvents.setDate(DayPresenter.this.view.getDiaryDay());
                    }
                }, DayPresenter.this.errorHandler);
                compositeSubscription.add(subscription);
            }
        });
    }

    /**
     * Like copy, but the ticked rows leave this day. Their ids, with pair members expanded, are
     * updated to the chosen date, and NonEmptyListFunc maps the result together with the gathered
     * rows that the view then removes.
     */
    @Override
    public final void move() {
        showDatePicker(new DateSelectionCallback() {
            @Override
            protected final void onDateChosen(DateTime toDate) {
                rx.subscriptions.CompositeSubscription compositeSubscription = DayPresenter.this.subscriptions;
                DiaryDayPlanController selectionViewModel = DayPresenter.this.selectionViewModel;
                Intrinsics.checkParameterIsNotNull(toDate, "toDate");
                DiaryDaySelector itemSelector = selectionViewModel.selector;
                if (itemSelector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selector");
                }
                List<ListItem> items = itemSelector.getSelectedItems();
                DiaryDaySelector selectionHelper = selectionViewModel.selector;
                if (selectionHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selector");
                }
                // The ticks are cleared before the update runs. A failed update leaves the rows
                // listed but unticked, and modify mode stays open.
                selectionHelper.uncheckAll(selectionHelper.items);
                List ids = new ArrayList();
                List itemsToBeRemoved = new ArrayList();
                for (ListItem listItem : items) {
                    // Plan headers and their footers leave the view with the moved activities but
                    // contribute no ids.
                    if (listItem instanceof PlanHeaderItem) {
                        itemsToBeRemoved.add(listItem);
                        ListItem planFooter = selectionViewModel.findFooterFor((PlanHeaderItem) listItem);
                        if (planFooter != null) {
                            itemsToBeRemoved.add(planFooter);
                        }
                    }
                    if (listItem instanceof SelectableActivityListItem) {
                        itemsToBeRemoved.add(listItem);
                        ids.add(Long.valueOf(((SelectableActivityListItem) listItem).activityId));
                    }
                    if (listItem instanceof ActivityPairItem) {
                        itemsToBeRemoved.add(listItem);
                        for (SelectableActivityListItem activityListItem : ((ActivityPairItem) listItem).items) {
                            ids.add(Long.valueOf(activityListItem.activityId));
                        }
                    }
                }
                rx.Single moveOperation = new ActivityUpdateBatch(ids, toDate).updateAll().map(new NonEmptyListFunc(itemsToBeRemoved));
                Intrinsics.checkExpressionValueIsNotNull(moveOperation, "MoveActivities(ids, toDa\u2026    }\n\n                })");
                rx.Subscription subscription = moveOperation.subscribe(new Action1() {
                    @Override
                    public final void call(Object object) {
                        List movedItems = (List) object;
                        DayPresenter.this.modifyModePresenter.finishActionMode();
                        DayPresenter.this.view.removeItems(movedItems);
                        // Dividers are recomputed once the rows are gone. delete does not take
                        // this step.
                        DayPresenter.this.view.updateDividers();
                        if (DayPresenter.this.repository.getActivities().isEmpty()) {
                            DayPresenter.this.view.showNoContent();
                            DayPresenter.this.view.hideList();
                        }
                        // As in copy, the shown day is published rather than the target date.
                        DiaryDayEvents.setDate(DayPresenter.this.view.getDiaryDay());
                    }
                }, DayPresenter.this.errorHandler);
                compositeSubscription.add(subscription);
            }
        });
    }

    /**
     * Opens a date picker preset to the shown diary day. The callback decides what happens on OK,
     * while cancel only closes the dialog.
     */
    private void showDatePicker(DateSelectionCallback callback) {
        DatePickerDialog dialog = this.dialogFactory.createDatePickerDialog();
        dialog.listener = callback;
        dialog.setDate(DateTime.asCalendar(this.view.getDiaryDay()));
        dialog.show();
    }

    /**
     * Merges every ticked activity and ticked pair in the controller's list into one new pair. The
     * pair is placed where the first ticked row was. Members are then marked completed, the order
     * is saved and modify mode ends. Example: [A, B ticked, H, C ticked] becomes [A, Pair(B, C),
     * H].
     */
    @Override
    public final void link() {
        List items = this.selectionViewModel.items;
        ActivityPairItem activityPairItem;
        // -1 means no ticked row has been seen yet. Afterwards it holds the first ticked position
        // in the original list.
        int index = -1;
        List itemList = new ArrayList();
        List selectedItems = new ArrayList();
        int size = items.size();
        // Collect the checked activities; the new pair takes the place of the first one
        for (int i = 0; i < size; i++) {
            ListItem listItem = (ListItem) items.get(i);
            if (listItem instanceof SelectableActivityListItem) {
                SelectableActivityListItem activityListItem = (SelectableActivityListItem) listItem;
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
                    // A ticked pair is dissolved into the new pair, so linking a pair with an
                    // activity gives one flat pair of all members.
                    selectedItems.addAll(activityPairItem.items);
                } else {
                    itemList.add(listItem);
                }
            } else {
                itemList.add(listItem);
            }
        }
        activityPairItem = new ActivityPairItem(selectedItems);
        // All rows before the first ticked one are kept, so index is at most itemList.size(). When
        // it equals the size, the pair is appended. Example: [A, B ticked] gives index 1 and
        // itemList [A], so the pair goes at the end.
        if (index < itemList.size()) {
            itemList.add(index, activityPairItem);
        } else {
            itemList.add(activityPairItem);
        }
        // The list is rewritten in place. reloadDay gave the controller and the day state the same
        // list object, so saveOrder later finds the new pair in dayModel.
        items.clear();
        items.addAll(itemList);
        List updates = new ArrayList();
        // Every member but the last is marked completed if it is not already selected, and the
        // last keeps its state. Example: with members B, C and D, only B and C are checked.
        for (int i = 0; i < selectedItems.size() - 1; i++) {
            ActivityListItemModel activity = (ActivityListItemModel) selectedItems.get(i);
            if (!((ActivityListItem) activity).selected) {
                ActivityListItemInteractor activityListItemInteractor = this.itemInteractor;
                updates.add(activityListItemInteractor.markCompleted(activity));
            }
        }
        // The work is subscribed on the io scheduler and observed on the main thread, so saveOrder
        // and the view calls in the success action run on the main thread.
        rx.Subscription subscription = rx.Single.create(new ListSizeOnSubscribe(updates)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Action1() {
                    @Override
                    public final void call(Object object) {
                        // The order is saved only after the completion updates succeed, and the
                        // links are taken from the rebuilt list.
                        DayPresenter.this.saveOrder();
                        DayPresenter.this.view.refreshItems();
                        DayPresenter.this.modifyModePresenter.finishActionMode();
                    }
                }, new ErrorLoggingAction() );

        this.subscriptions.add(subscription);
    }

    /**
     * Splits every ticked pair back into its members, in place and at the pair's position, and
     * marks each selected member incomplete. Unticked pairs and other rows stay as they are.
     * Example: [A, Pair(B, C) ticked] becomes [A, B, C].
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
                    // The members go into the list unticked as separate rows. Only the pair itself
                    // was ticked.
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
        // Unlike link, every member is checked here, the last one included.
        for (int i = 0; i < selectedItems.size(); i++) {
            ActivityListItemModel activity = (ActivityListItemModel) selectedItems.get(i);
            if (((ActivityListItem) activity).selected) {
                ActivityListItemInteractor activityListItemInteractor = this.itemInteractor;
                updates.add(activityListItemInteractor.markIncomplete(activity));
            }
        }
        // Same threading as link: io for the updates, then the main thread for saving the order,
        // refreshing and ending modify mode.
        rx.Subscription subscription = rx.Single.create(new ListSizeOnSubscribe(updates)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Action1() {
                    @Override
                    public final void call(Object object) {
                        DayPresenter.this.saveOrder();
                        DayPresenter.this.view.refreshItems();
                        DayPresenter.this.modifyModePresenter.finishActionMode();
                    }
                }, new ErrorLoggingAction() );

        this.subscriptions.add(subscription);
    }

    /**
     * Writes a 1-based order for each activity in the current day list. Pairs are flattened and
     * headers and footers skipped. Example: [Header, A, Pair(B, C), Footer, D] stores A=1, B=2,
     * C=3, D=4.
     * Each activity also stores whether it is linked to the next one: B is, as every member of a
     * pair but the last; the reload pairs the rows by this.
     */
    public final void saveOrder() {
        rx.subscriptions.CompositeSubscription compositeSubscription = this.subscriptions;
        final DiaryDayState diaryDayState = this.dayModel;
        List activities = new ArrayList();
        List linked = new ArrayList();
        // Header and footer rows match neither branch, so they get no order and do not shift the
        // numbering.
        for (ListItem listItem : diaryDayState.items) {
            if (listItem instanceof SelectableActivityListItem) {
                activities.add(listItem);
            } else if (listItem instanceof ActivityPairItem) {
                activities.addAll(((ActivityPairItem) listItem).items);
                // subList leaves out the pair's last member, so the link chain ends inside the
                // pair and the next row is not joined to it.
                linked.addAll(((ActivityPairItem) listItem).items.subList(0, ((ActivityPairItem) listItem).items.size() - 1));
            }
        }
        List updateOperations = new ArrayList();
        Iterator indexed = CollectionsKt.withIndex((Iterable) activities).iterator();
        while (indexed.hasNext()) {
            IndexedValue indexedValue = (IndexedValue) indexed.next();
            int i = indexedValue.getIndex();
            long localId = ((SelectableActivityListItem) indexedValue.getValue()).activityId;
            ActivityRepository activityRepository = diaryDayState.activityRepository;
            if (activityRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityInfoDataMapper");
            }
            // The link flag is found with linked.contains, an equals-based scan over the collected
            // members.
            rx.Single<Integer> updateOperation = activityRepository.setOrder(localId, i + 1, linked.contains(indexedValue.getValue()));
            Intrinsics.checkExpressionValueIsNotNull(updateOperation, "activityInfoDataMapper.updateOrder(localId, order)");
            updateOperations.add(updateOperation);
        }
        // The write results are dropped and only failures reach errorHandler. saveOrder returns
        // without a result, so callers do not wait on the writes.
        rx.Subscription subscription = RxExtensionsKt.zipAll(updateOperations).subscribe(Actions.empty(), this.errorHandler);
        compositeSubscription.add(subscription);
    }

    @Override
    public final void checkAll() {
        // Ticks every row the selector holds, recomputes link and unlink, and redraws all rows.
        // Unlike selectItem, it touches neither the tooltip nor the menu.
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        DiaryDaySelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        itemSelector.checkAll(itemSelector.items);
        updateCopyButton();
        updateDeleteButton();
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.refreshItems();
    }

    @Override
    public final void uncheckAll() {
        // Clears the selection the same way onActionModeFinished does, then recomputes link and
        // unlink and redraws all rows.
        this.selectionViewModel.clearSelection();
        updateCopyButton();
        updateDeleteButton();
        ActivityDiaryDayView activityDiaryDayView = view;
        activityDiaryDayView.refreshItems();
    }

    /**
     * Shows the link action only when SelectionRules.canMergeSelection accepts the ticked items,
     * and hides it otherwise.
     */
    private void updateCopyButton() {
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        if (selectionViewModel.selectionRules == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectionLinkableValidator");
        }
        DiaryDaySelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        List<ListItem> items = itemSelector.getSelectedItems();
        if (SelectionRules.canMergeSelection(items)) {
            ModifyModePresenter modifyModePresenter = this.modifyModePresenter;
            modifyModePresenter.callback.showLink();
        } else {
            ModifyModePresenter modifyModePresenter = this.modifyModePresenter;
            modifyModePresenter.callback.hideLink();
        }
    }

    /**
     * Shows the unlink action only when SelectionRules.containsLinkedActivities finds linked
     * activities among the ticked items, and hides it otherwise.
     */
    private void updateDeleteButton() {
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        if (selectionViewModel.selectionRules == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectionLinkableValidator");
        }
        DiaryDaySelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        List<ListItem> items = itemSelector.getSelectedItems();
        if (SelectionRules.containsLinkedActivities(items)) {
            ModifyModePresenter modifyModePresenter = this.modifyModePresenter;
            modifyModePresenter.callback.showUnlink();
        } else {
            ModifyModePresenter modifyModePresenter = this.modifyModePresenter;
            modifyModePresenter.callback.hideUnlink();
        }
    }

    /**
     * Queries every activity instance of the active user that is not deleted and has a timestamp
     * within the shown day. Each is joined with its definition and plan and sorted by the stored
     * order. The rows become grouped list items that, on the main thread, replace the lists of the
     * day state, move checker, selector and controller, before the view shows them or the empty
     * state.
     */
    public final void reloadDay() {
        DateTime dateTime = this.view.getDiaryDay();
        rx.subscriptions.CompositeSubscription compositeSubscription = this.subscriptions;
        DiaryDayListBuilder diaryDayListBuilder = this.repository;
        Intrinsics.checkParameterIsNotNull(dateTime, "timestamp");
        ActivityCursorFactory activityCursorFactory = diaryDayListBuilder.activityCursorFactory;
        if (activityCursorFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        // Both bounds are inclusive, because atLeast and atMost are used below. The day runs from
        // midnight to endOfDay of the shown date.
        long dayStart = dateTime.withTime(0, 0, 0).getMillis();
        long dayEnd = dateTime.endOfDay().getMillis();
        QueryBuilder forRoot = new QueryBuilder();
        // The array size must equal the number of filled slots, 14 instance, 6 definition and 5
        // plan columns, or a slot stays null.
        String[] columns = new String[25];
        columns[0] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getIdColumn());
        columns[1] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getActivityInstanceIdColumn());
        columns[2] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getSetTypeColumn());
        columns[3] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getSecondsInSetsColumn());
        columns[4] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getRepsColumn());
        columns[5] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getWeightsColumn());
        columns[6] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getDurationColumn());
        columns[7] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getDoneColumn());
        columns[8] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getKcalColumn());
        columns[9] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getCoachNoteColumn());
        columns[10] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getStepsColumn());
        columns[11] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getExternalOriginColumn());
        columns[12] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getLinkedToNextInOrderColumn());
        columns[13] = ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getTimestampColumn());

        columns[14] = ActivityCursorFactory.qualifyActivityColumn(ActivityDefinitionTable.getNameColumn());
        columns[15] = ActivityCursorFactory.qualifyActivityColumn(ActivityDefinitionTable.getActivityDefinitionIdColumn());
        columns[16] = ActivityCursorFactory.qualifyActivityColumn(ActivityDefinitionTable.getTypeColumn());
        columns[17] = ActivityCursorFactory.qualifyActivityColumn(ActivityDefinitionTable.getThumbColumn());
        columns[18] = ActivityCursorFactory.qualifyActivityColumn(ActivityDefinitionTable.getSubtitleColumn());

        // These plan columns depend on the aliases pi and pd defined in the joins below.
        columns[19] = "pi._id as plan_instance_local_id";
        columns[20] = "pi.plan_inst_id as plan_instance_remote_id";
        columns[21] = "pi.local_plan_definition_id";
        columns[22] = "pi.remote_plan_definition_id";
        columns[23] = "pd.name as plan_name";
        // The definition's locked flag takes the last slot, after the plan columns.
        columns[24] = ActivityCursorFactory.qualifyActivityColumn(ActivityDefinitionTable.getLockedColumn());

        // Left joins keep activities that have no definition row or plan, and their joined columns
        // come back null. A plan instance matches by local or remote id, and a plan by local or
        // remote definition id.
        QueryBuilder.BuiltQuery buildCursorQuery = forRoot.select(columns)
                .clause("FROM", ActivityInstanceTable.getTableName())
                .append(" left join actdef on actinst.actdefid = actdef.actdefid " +
                        "left join plan_instance as pi on (actinst.planinst_local_id = pi._id or actinst.planinstid = pi.plan_inst_id) " +
                        "left join plan as pd on (pi.local_plan_definition_id = pd._id or pi.remote_plan_definition_id = pd.planid) ")
                .clause("WHERE", ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getUserIdColumn()))
                .equalTo(Integer.valueOf(activityCursorFactory.userProfile.getActiveUserId()))
                .clause("AND", ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getTimestampColumn()))
                .atLeast(Long.valueOf(dayStart))
                .clause("AND", ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getTimestampColumn()))
                .atMost(Long.valueOf(dayEnd))
                .clause("AND", ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getDeletedColumn()))
                .equalTo(Integer.valueOf(0))
                .orderBy(ActivityCursorFactory.qualifyActivityInstanceColumn(ActivityInstanceTable.getOrderColumn()) + " " + "ASC")
                .build();
        // ActivityListFunc turns cursor rows into activity items, then GroupingFunc groups them
        // using the list builder.
        rx.Single dayItems = new CursorQueryTask(buildCursorQuery).query().map(activityCursorFactory.new ActivityListFunc()).map(new GroupingFunc(diaryDayListBuilder));
        Intrinsics.checkExpressionValueIsNotNull(dayItems, "repository.findForDay(ti\u2026Items\n\n                })");
        // ioToMain runs the query off the main thread and delivers the grouped list to the main
        // thread.
        rx.Subscription subscription = RxExtensionsKt.ioToMain(dayItems).subscribe(new Action1() {
            @Override
            public final void call(Object object) {
                List items = (List) object;
                DiaryDayState diaryDayState = DayPresenter.this.dayModel;
                Intrinsics.checkParameterIsNotNull(items, "items");
                ItemMoveChecker itemMoveChecker = diaryDayState.itemMoveChecker;
                if (itemMoveChecker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mover");
                }
                Intrinsics.checkParameterIsNotNull(items, "<set-?>");
                // The move checker, day state, selector and controller all get this list. link,
                // unlink and onItemMoved then edit it in place.
                itemMoveChecker.items = items;
                diaryDayState.items = items;
                DiaryDayPlanController selectionViewModel = DayPresenter.this.selectionViewModel;
                Intrinsics.checkParameterIsNotNull(items, "items");
                DiaryDaySelector itemSelector = selectionViewModel.selector;
                if (itemSelector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selector");
                }
                itemSelector.setItems(items);
                selectionViewModel.items = items;
                // Refreshing stops on every successful load, empty or not. On failure only
                // errorHandler runs and the indicator keeps going.
                DayPresenter.this.view.stopRefreshing();
                if (!items.isEmpty()) {
                    DayPresenter dayPresenter = DayPresenter.this;
                    dayPresenter.view.hideNoContent();
                    dayPresenter.view.showList();
                    dayPresenter.view.setItems(items);
                    // An addition to this day requested the scroll to the bottom. It happens only
                    // when the reloaded day has items, and the flag is cleared then.
                    if (dayPresenter.copyPending) {
                        dayPresenter.copyPending = false;
                        dayPresenter.view.scrollToBottom();
                        return;
                    }
                    return;
                }
                // An empty day shows the empty state and hides the list, and setItems is not
                // called for it.
                DayPresenter.this.view.showNoContent();
                DayPresenter.this.view.hideList();
            }
        }, this.errorHandler);
        compositeSubscription.add(subscription);
    }

    /**
     * Moves the item in the day list and tells whether it may stay at its new position.
     */
    public final boolean onItemMoved(final int fromPosition, final int toPosition) {
        DiaryDayState diaryDayState = dayModel;
        ItemMoveChecker itemMoveChecker = diaryDayState.itemMoveChecker;
        if (itemMoveChecker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mover");
        }
        // Both rows are read before the list is changed, so the checks below see the positions
        // from before the drag step.
        ListItem from = (ListItem) itemMoveChecker.items.get(fromPosition);
        ListItem to = (ListItem) itemMoveChecker.items.get(toPosition);
        boolean canMove = false;
        // A single activity may stay next to another activity or pair when both share
        // plan-instance ids or both have none. Example: two activities without ids can swap, while
        // one with ids and one without cannot.
        if (from instanceof SelectableActivityListItem) {
            SelectableActivityListItem fromActivity = (SelectableActivityListItem) from;
            if (to instanceof SelectableActivityListItem) {
                SelectableActivityListItem toActivity = (SelectableActivityListItem) to;
                boolean sameParent = fromActivity.matchesIds(toActivity.getIds());
                boolean fromLocal = !fromActivity.hasId();
                boolean toLocal = !toActivity.hasId();
                if (sameParent || fromLocal && toLocal) {
                    canMove = true;
                }
            } else if (!(to instanceof ActivityPairItem)) {
                // A header target is judged by shouldMoveUp and a footer target by shouldMoveDown.
                // Each gets the target's and the dragged item's plan-instance ids and both
                // positions. Any other row type leaves canMove false.
                if (to instanceof PlanHeaderItem) {
                    Pair<Long, Long> headerIds = ((PlanHeaderItem) to).planInstanceIds;
                    Pair<Long, Long> activityIds = fromActivity.getIds();
                    Intrinsics.checkExpressionValueIsNotNull(activityIds, "fromActivity.planInstanceIds");
                    canMove = ItemMoveChecker.shouldMoveUp(headerIds, activityIds, toPosition, fromPosition);
                } else if (to instanceof PlanFooterItem) {
                    Pair<Long, Long> footerIds = ((PlanFooterItem) to).planInstanceIds;
                    Pair<Long, Long> activityIds = fromActivity.getIds();
                    Intrinsics.checkExpressionValueIsNotNull(activityIds, "fromActivity.planInstanceIds");
                    canMove = ItemMoveChecker.shouldMoveDown(footerIds, activityIds, toPosition, fromPosition);
                }
            } else {
                ActivityPairItem toPair = (ActivityPairItem) to;
                boolean sameParent = Intrinsics.areEqual(toPair.planInstanceIds, fromActivity.getIds());
                boolean fromLocal = !fromActivity.hasId();
                boolean toLocal = !toPair.hasPlanInstanceIds();
                if (sameParent || fromLocal && toLocal) {
                    canMove = true;
                }
            }
        } else if (from instanceof ActivityPairItem) {
            ActivityPairItem fromPair = (ActivityPairItem) from;
            if (to instanceof SelectableActivityListItem) {
                SelectableActivityListItem toActivity = (SelectableActivityListItem) to;
                Pair<Long, Long> activityIds = toActivity.getIds();
                Intrinsics.checkExpressionValueIsNotNull(activityIds, "toItem.planInstanceIds");
                boolean sameParent = fromPair.matchesPlanInstanceIds(activityIds);
                boolean fromLocal = !fromPair.hasPlanInstanceIds();
                boolean toLocal = !toActivity.hasId();
                if (sameParent || fromLocal && toLocal) {
                    canMove = true;
                }
            } else if (!(to instanceof ActivityPairItem)) {
                if (to instanceof PlanHeaderItem) {
                    canMove = ItemMoveChecker.shouldMoveUp(((PlanHeaderItem) to).planInstanceIds,
                            fromPair.planInstanceIds, toPosition, fromPosition);
                } else if (to instanceof PlanFooterItem) {
                    canMove = ItemMoveChecker.shouldMoveDown(((PlanFooterItem) to).planInstanceIds,
                            fromPair.planInstanceIds, toPosition, fromPosition);
                }
            } else {
                ActivityPairItem toPair = (ActivityPairItem) to;
                boolean sameParent = Intrinsics.areEqual(toPair.planInstanceIds, fromPair.planInstanceIds);
                boolean fromLocal = !fromPair.hasPlanInstanceIds();
                boolean toLocal = !toPair.hasPlanInstanceIds();
                if (sameParent || fromLocal && toLocal) {
                    canMove = true;
                }
            }
        }
        // The move is applied to the list and the view even when canMove is false. The return
        // value only reports the check.
        ListItem listItem = (ListItem) itemMoveChecker.items.get(fromPosition);
        itemMoveChecker.items.remove(fromPosition);
        // If add at toPosition throws IndexOutOfBoundsException, the item is appended at the end
        // instead.
        try {
            itemMoveChecker.items.add(toPosition, listItem);
        } catch (IndexOutOfBoundsException e) {
            itemMoveChecker.items.add(listItem);
        }

        if (diaryDayState.dividerVisibilityUpdater == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dividerVisibilityUpdater");
        }
        // Divider flags are recomputed on the day state's list. After reloadDay this is the same
        // list the move checker just edited.
        DividerVisibilityUpdater.updateVisibility(diaryDayState.items);

        view.updateDividers();
        // The view is told of the move after the data has changed, with the original positions.
        view.moveItem(fromPosition, toPosition);
        return canMove;
    }

    /**
     * Ticks or unticks a whole pair through the selector, with the same header update and UI
     * refresh as selectItem and deselectItem. Unticking the last ticked row ends modify mode.
     */
    public final void selectGroup(ActivityPairItem activityPairItem, boolean selected) {
        if (selected) {
            DiaryDayPlanController selectionViewModel = this.selectionViewModel;
            Intrinsics.checkParameterIsNotNull(activityPairItem, "item");
            DiaryDaySelector itemSelector = selectionViewModel.selector;
            if (itemSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selector");
            }
            Intrinsics.checkParameterIsNotNull(activityPairItem, "item");
            itemSelector.select(activityPairItem);
            itemSelector.updateHeaders(activityPairItem);
            updateSelectionUi();
            return;
        }
        DiaryDayPlanController selectionViewModel = this.selectionViewModel;
        Intrinsics.checkParameterIsNotNull(activityPairItem, "item");
        DiaryDaySelector itemSelector = selectionViewModel.selector;
        if (itemSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
        }
        Intrinsics.checkParameterIsNotNull(activityPairItem, "item");
        itemSelector.deselect(activityPairItem);
        itemSelector.updateHeaders(activityPairItem);
        updateDeselectionUi();
    }

    /**
     * Date picker listener. OK turns the picked calendar into a DateTime by its millis, hands it
     * to onDateChosen and then dismisses the dialog. Cancel only cancels the dialog.
     */
    abstract class DateSelectionCallback implements OkCancelDialog.OkCancelListener {
        @Override
        public final void onOkClick(Dialog dialog) {
            // onDateChosen runs before dismiss, so the operation has been subscribed by the time
            // the dialog closes.
            onDateChosen(DateTime.ofMillis(((DatePickerDialog) dialog).getSelectedDate().getTimeInMillis()));
            dialog.dismiss();
        }

        @Override
        public final void onCancelClick(Dialog dialog) {
            dialog.cancel();
        }

        /**
         * copy and move implement this to act on the ticked rows with the chosen date.
         */
        protected abstract void onDateChosen(DateTime toDate);
    }
}
