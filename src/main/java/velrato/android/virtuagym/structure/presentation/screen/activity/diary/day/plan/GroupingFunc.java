/*
 * Runs the grouping pipeline as an Rx step: an activity list is grouped into plans, linked items
 * are merged using ActivityItemsFilter, divider flags are set, and the result is stored on the
 * list builder and returned.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import rx.functions.Func1;

public final class GroupingFunc<T, R> implements Func1<T, R> {
    final DiaryDayListBuilder listBuilder;

    public GroupingFunc(DiaryDayListBuilder diaryDayListBuilder) {
        this.listBuilder = diaryDayListBuilder;
    }

    @Override
    public final R call(T t) {
        List activities = (List) t;
        PlanGrouper planGrouper = this.listBuilder.planGrouper;
        List<ListItem> groupedWithPlanItems = planGrouper.group(activities);
        List<ListItem> groupedItems = LinkedItemGrouper.groupLinkedItems(groupedWithPlanItems, (Function1) ActivityItemsFilter.INSTANCE);
        // Dividers are set last because the earlier steps change which item follows which.
        DividerVisibilityUpdater.updateVisibility(groupedItems);
        this.listBuilder.items = groupedItems;
        return (R) groupedItems;
    }
}
