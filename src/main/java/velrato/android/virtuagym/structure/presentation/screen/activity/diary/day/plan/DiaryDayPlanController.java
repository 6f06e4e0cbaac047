package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.model.activitysummary.ActivityLoader;
import velrato.android.common.structure.domain.model.activitysummary.ActivityRepository;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.Checkable;
import velrato.android.common.structure.presentation.selection.ItemSelector;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.ui.activity.presentation.screen.activity.list.adapter.item.ActivityListItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.footer.PlanFooterItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.header.PlanHeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.days.SelectionRules;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Coordinates the plan section of a diary day: toggling headers, finding footers and loading
 * activity data for the items held by the selector.
 */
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
        // Starts empty, so findFooterFor returns null until items are assigned.
        items = new ArrayList<>();
    }

    public final void clearSelection() {
        DiaryDaySelector diaryDaySelector = this.selector;
        ItemSelector.refresh(diaryDaySelector.items);
    }

    /**
     * Toggling a header also refreshes every list item whose ids match the header's plan instance
     * ids. Matches that are not list items are left out.
     */
    public final void toggleHeader(PlanHeaderItem planHeaderItem) {
        DiaryDaySelector diaryDaySelector = this.selector;
        DiaryDaySelector.toggle(planHeaderItem);
        List<Checkable> matching = diaryDaySelector.findMatching(planHeaderItem.planInstanceIds);
        Collection arrayList = new ArrayList();
        Iterator it = matching.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof ListItem) {
                arrayList.add(next);
            }
        }
        DiaryDaySelector.refresh((List) arrayList);
    }

    /**
     * Refreshes the selector items, then runs load on each activity that passes predicate,
     * children of pairs included, and zips the results into one list.
     */
    public final rx.i<List<ActivityListItem>> loadMatching(Function1<? super ActivityListItem, Boolean> predicate, Function1<? super ActivityListItem, ? extends rx.i<ActivityListItem>> load) {
        DiaryDaySelector diaryDaySelector = this.selector;
        List<ActivityListItem> activities = diaryDaySelector.getActivities();
        ItemSelector.refresh(this.selector.items);
        Collection<ActivityListItem> arrayList = new ArrayList<>();
        for (ActivityListItem activityListItem : activities) {
            if (predicate.invoke(activityListItem).booleanValue()) {
                arrayList.add(activityListItem);
            }
        }
        List arrayList2 = new ArrayList();
        for (ActivityListItem activityListItem2 : arrayList) {
            arrayList2.add(load.invoke(activityListItem2));
        }
        return RxExtensionsKt.zipAll(arrayList2);
    }

    /**
     * Returns the first footer whose plan instance ids equal the header's, treating two null id
     * pairs as equal. Returns null when none matches.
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

    public final rx.i<ActivityListItem> loadActivityInfo(ActivityListItem item) {
        // The flag is set when this method is called, before the observable is built, so it is set
        // even if nothing subscribes.
        item.onInfoLoadStarted();
        long activityId = item.getActivityId();
        ActivityLoader activityLoader = this.activityInfoRepository;
        rx.i observable = activityLoader.findById(activityId)
                .a(activityInfo -> activityInfoDataMapper.insert(activityInfo))
                .b(result -> item);
        return observable;
    }

    public final rx.i<ActivityListItem> loadActivityDetail(ActivityListItem item) {
        // As with info loading, the item is flagged at call time, not on subscription.
        item.onDetailLoadStarted();
        long activityId = item.getActivityId();
        ActivityRepository dataMapper = this.activityInfoDataMapper;
        rx.i observable = dataMapper.updateById(activityId).b(result -> item);
        return observable;
    }

    /**
     * Unlike the two loaders above, this one sets no loading flag on the item.
     */
    public final rx.i<ActivityListItem> loadActivityFromDb(ActivityListItem item) {
        long activityId = item.getActivityId();
        ActivityInstanceReader activityInstanceReader = this.activityRepository;
        rx.i observable = activityInstanceReader.findById(activityId)
                .a(activity -> ActivityInstanceWriter.write(activity))
                .b(result -> item);
        return observable;
    }
}
