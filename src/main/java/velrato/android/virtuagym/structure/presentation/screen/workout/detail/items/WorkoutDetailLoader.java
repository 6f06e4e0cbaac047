/*
 * Turns a plan and its activity items into a WorkoutDetailModel for the detail screen.
 * ItemsCombiner.call counts distinct day values, puts a header built by headerItemMapper first,
 * inserts day headers only when there is more than one day, then lets LinkedItemGrouper wrap runs
 * of linked items in LinkedActivitiesItem. headerItemMapper must be set before call runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.common.structure.domain.model.session.Plan;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.plan.LinkedItemGrouper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.functions.Func2;

/**
 * Builds the workout detail model from a plan and its activities
 */
public final class WorkoutDetailLoader {

    public WorkoutHeaderItemMapper headerItemMapper;
    public WorkoutActivitiesQuery activitiesQuery;
    public PlanRepository planRepository;
    public LinkedItemGrouper linkedActivitiesListItemGrouper;

    public final class ItemsCombiner implements Func2 {

        @Override
        @SuppressWarnings("unchecked")
        public final Object call(Object planObject, Object itemsObject) {
            Plan planDefinition = (Plan) planObject;
            List<ActivityDetailItem> activityItems = (List<ActivityDetailItem>) itemsObject;

            List<ListItem> list = new ArrayList<>();

            // Number of distinct getPosition values; an empty list gives 0, which takes the
            // single-day path.
            int dayCount = countDays(activityItems);

            // The day count is passed as the mapper's workouts-per-week argument.
            WorkoutHeaderItem headerItem = headerItemMapper.map(planDefinition, dayCount);
            list.add(headerItem);

            if (dayCount > 1) {
                list.addAll(groupByDay(activityItems));
            } else {
                list.addAll(activityItems);
            }

            List<ListItem> linkedActivitiesListItemModels =
                    LinkedItemGrouper.groupLinkedItems(list, ActivityListItemModelFunction.INSTANCE);
            return new WorkoutDetailModel(planDefinition, dayCount, linkedActivitiesListItemModels);
        }

        /**
         * Adds a DayHeaderItem before each run of equal getPosition values, numbering days 1, 2, 3
         * in order, and the first item gets a header unless its position is -1. Items of one day
         * must be adjacent: positions 4,4,7 give headers 1 and 2, but 4,7,4 would give three
         * headers while countDays reports two.
         */
        private static List<ListItem> groupByDay(List<? extends ActivityDetailItem> activityItems) {
            List<ListItem> result = new ArrayList<>();

            int previousDayId = -1;
            int day = 1;

            for (ActivityDetailItem item : activityItems) {
                if (item.getPosition() != previousDayId) {
                    result.add(new DayHeaderItem(day++));
                }
                result.add(item);
                previousDayId = item.getPosition();
            }

            return result;
        }

        private static int countDays(List<? extends ActivityDetailItem> activityItems) {
            HashSet<Integer> set = new HashSet<>();
            for (ActivityDetailItem activityItem : activityItems) {
                set.add(activityItem.getPosition());
            }
            return set.size();
        }

    }

    /**
     * Value object; multipleDays is true when dayCount is above 1, and name is read from the plan
     * in the constructor, so plan must not be null.
     */
    public static final class WorkoutDetailModel {
        private final int dayCount;
        public final String name;
        public final List<ListItem> listItems;
        public final boolean multipleDays;
        public final Plan plan;

        public WorkoutDetailModel(Plan planDefinition, int dayCount, List<ListItem> listItems) {
            this.plan = planDefinition;
            this.dayCount = dayCount;
            this.listItems = listItems;

            this.name = this.plan.getName();
            this.multipleDays = dayCount > 1;
        }
    }

}
