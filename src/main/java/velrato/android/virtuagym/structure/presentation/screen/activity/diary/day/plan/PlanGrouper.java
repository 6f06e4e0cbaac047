/*
 * Builds the diary day list from activity items: items sharing ids are collected under one plan
 * key and later emitted between a PlanHeaderItem and a PlanFooterItem, while items without ids
 * stand alone. Keys live in a LinkedHashMap, so groups come out in the order their first item
 * appeared. group resets the shared maps and counters on every call, so earlier results do not
 * leak into the next list.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.item.SelectableActivityListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlanGrouper {
    public ResourceProvider resourceProvider;
    private Map<String, List<SelectableActivityListItem>> activitiesByKey = new LinkedHashMap<>();
    /**
     * Maps each plan key to the ids of the item that created it; findPlanKey searches it to place
     * later items.
     */
    private Map<String, Pair<Long, Long>> planTimes = new HashMap<>();
    private int planCounter = 0;
    private int activityCounter = 0;

    public final List<ListItem> group(List<SelectableActivityListItem> activities) {
        List<ListItem> arrayList = new ArrayList<>();
        this.planTimes.clear();
        this.planCounter = 0;
        this.activityCounter = 0;
        groupActivities(activities);
        for (Map.Entry<String, List<SelectableActivityListItem>> entry : this.activitiesByKey.entrySet()) {
            // Plan keys start with plan_instance_ and stand-alone keys with activity_, so neither
            // test matches the other kind.
            if (entry.getKey().contains("plan_instance")) {
                List<SelectableActivityListItem> activityItems = entry.getValue();
                List<ListItem> activityWithPlanItems = new ArrayList<>();
                // A plan list always holds at least one item, since it is created while adding its
                // first one.
                SelectableActivityListItem firstActivity = activityItems.get(0);
                String title = firstActivity.title;
                Pair<Long, Long> times = firstActivity.getIds();
                // An empty title falls back to the generic workout string.
                if (TextUtils.isEmpty(title)) {
                    title = this.resourceProvider.getString(R.string.workout);
                }
                activityWithPlanItems.add(new PlanHeaderItem(title, times));
                activityWithPlanItems.addAll(activityItems);
                activityWithPlanItems.add(new PlanFooterItem(times));
                arrayList.addAll(activityWithPlanItems);
            } else if (entry.getKey().contains("activity")) {
                arrayList.addAll(entry.getValue());
            }
        }
        return arrayList;
    }

    private void groupActivities(List<SelectableActivityListItem> activities) {
        this.activitiesByKey = new LinkedHashMap<>();
        for (SelectableActivityListItem activity : activities) {
            // Example: [A with ids p, B without ids, C with ids p] gives plan_instance_1 = [A, C]
            // and activity_1 = [B], which group emits as header, A, C, footer, B.
            if (activity.hasId()) {
                String currentPlanKey = findPlanKey(activity);
                if (currentPlanKey == null) {
                    this.planCounter++;
                    currentPlanKey = "plan_instance_" + this.planCounter;
                    this.planTimes.put(currentPlanKey, activity.getIds());
                }
                List<SelectableActivityListItem> plan = this.activitiesByKey.get(currentPlanKey);
                if (plan == null) {
                    plan = new ArrayList<>();
                }
                plan.add(activity);
                this.activitiesByKey.put(currentPlanKey, plan);
            } else {
                this.activityCounter++;
                // Each stand-alone item gets a unique key, so this fixed-size list is never
                // appended to.
                this.activitiesByKey.put("activity_" + this.activityCounter, Arrays.asList(new SelectableActivityListItem[]{activity}));
            }
        }
    }

    @Nullable
    private String findPlanKey(SelectableActivityListItem item) {
        for (Map.Entry<String, Pair<Long, Long>> planEntry : this.planTimes.entrySet()) {
            if (item.matchesIds(planEntry.getValue())) {
                return planEntry.getKey();
            }
        }
        return null;
    }
}
