/*
 * Drives bulk actions on a diary day's plan list: checking a plan header with its activities,
 * clearing the selection, finding a header's footer, and marking activities done, not done or
 * deleted in the database. loadMatching is the central path. It reads the selector's checked
 * activities, clears the selection, keeps those a predicate accepts and turns each into a per-item
 * Single through a load function. The three per-item methods at the end fit that load argument.
 * The constructor only creates the empty items list, so selector and activityRepository must be
 * assigned before the methods that use them run.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.Checkable;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DiaryDayPlanController {
    public DividerVisibilityUpdater dividerVisibilityUpdater;
    public List<ListItem> items;
    public ActivityInstanceReader activityRepository;
    public ActivityInstanceWriter activityDataMapper;
    public DiaryDaySelector selector;
    public ActivityLoader activityInfoRepository;
    public ActivityRepository activityInfoDataMapper;
    public SelectionRules selectionRules;

    public DiaryDayPlanController() {
        // Starts empty, so findFooterFor returns null until the list is filled.
        items = new ArrayList<>();
    }

    public final void clearSelection() {
        DiaryDaySelector diaryDaySelector = this.selector;
        // Passing the selector's own item list unchecks everything the selector holds.
        diaryDaySelector.uncheckAll(diaryDaySelector.items);
    }

    /**
     * Checks a header together with every list item whose ids match the header's plan instance
     * ids. Matches that are not list items are left out.
     */
    public final void toggleHeader(PlanHeaderItem planHeaderItem) {
        DiaryDaySelector diaryDaySelector = this.selector;
        diaryDaySelector.select(planHeaderItem);
        // findMatching returns Checkable values; only the ListItem ones are copied, so the list
        // can be handed to checkAll.
        List<Checkable> matching = diaryDaySelector.findMatching(planHeaderItem.planInstanceIds);
        Collection arrayList = new ArrayList();
        Iterator it = matching.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof ListItem) {
                arrayList.add(next);
            }
        }
        diaryDaySelector.checkAll((List) arrayList);
    }

    public final rx.Single<List<SelectableActivityListItem>> loadMatching(Function1<? super SelectableActivityListItem, Boolean> predicate, Function1<? super SelectableActivityListItem, ? extends rx.Single<SelectableActivityListItem>> load) {
        DiaryDaySelector diaryDaySelector = this.selector;
        // The selected activities are read here, while the selection is still in place, and only
        // then cleared on the next line.
        List<SelectableActivityListItem> activities = diaryDaySelector.getActivities();
        this.selector.uncheckAll(this.selector.items);
        Collection<SelectableActivityListItem> arrayList = new ArrayList<>();
        for (SelectableActivityListItem activityListItem : activities) {
            if (predicate.invoke(activityListItem).booleanValue()) {
                arrayList.add(activityListItem);
            }
        }
        List arrayList2 = new ArrayList();
        for (SelectableActivityListItem activityListItem2 : arrayList) {
            // Calling load only builds the Single. With the loaders below, the item's completed
            // flag changes right here, while the database work waits until the zipped result is
            // subscribed.
            arrayList2.add(load.invoke(activityListItem2));
        }
        // The per-item Singles, in the order of the filtered selection, are passed to zipAll, and
        // its result is returned.
        return RxExtensionsKt.zipAll(arrayList2);
    }

    /**
     * Returns the first footer whose plan instance id pair equals the header's, comparing
     * null-safely, or null when none matches. For example, a header with ids (3, 7) finds the
     * footer holding an equal pair (3, 7).
     */
    public final ListItem findFooterFor(PlanHeaderItem planHeaderItem) {
        for (ListItem listItem : this.items) {
            if (listItem instanceof PlanFooterItem) {
                Object footerIds = ((PlanFooterItem) listItem).planInstanceIds;
                if (footerIds == null ? planHeaderItem.planInstanceIds == null : footerIds.equals(planHeaderItem.planInstanceIds)) {
                    return listItem;
                }
            }
        }
        return null;
    }

    /**
     * Marks the activity done, in the list at once and in the database when subscribed.
     */
    public final rx.Single<SelectableActivityListItem> loadActivityInfo(SelectableActivityListItem item) {
        // The flag is set on the list item at call time. The returned Single loads the stored
        // activity by id, sets its completed flag, writes it back, and then emits the same list
        // item rather than the stored record.
        item.setCompleted(true);
        long activityId = item.getActivityId();
        ActivityInstanceReader activityInstanceReader = this.activityRepository;
        rx.Single observable = activityInstanceReader.getById(activityId)
                .flatMap(activity -> { activity.setCompleted(true); return ActivityInstanceWriter.update(activity); })
                .map(result -> item);
        return observable;
    }

    /**
     * Marks the activity not done, in the list at once and in the database when subscribed.
     */
    public final rx.Single<SelectableActivityListItem> loadActivityDetail(SelectableActivityListItem item) {
        // As with marking done, the item is flagged at call time, not on subscription.
        item.setCompleted(false);
        long activityId = item.getActivityId();
        ActivityInstanceReader activityInstanceReader = this.activityRepository;
        rx.Single observable = activityInstanceReader.getById(activityId)
                .flatMap(activity -> { activity.setCompleted(false); return ActivityInstanceWriter.update(activity); })
                .map(result -> item);
        return observable;
    }

    /**
     * Deletes the activity from the database. Unlike the two loaders above, this one sets no flag
     * on the item.
     */
    public final rx.Single<SelectableActivityListItem> loadActivityFromDb(SelectableActivityListItem item) {
        long activityId = item.getActivityId();
        ActivityInstanceReader activityInstanceReader = this.activityRepository;
        // softDelete receives the loaded record, and the emitted value is again the unchanged list
        // item.
        rx.Single observable = activityInstanceReader.getById(activityId)
                .flatMap(activity -> ActivityInstanceWriter.softDelete(activity))
                .map(result -> item);
        return observable;
    }
}
