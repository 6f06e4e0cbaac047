/*
 * Immutable model of the workout detail header holding the formatted duration title, the
 * description subtitle, difficulty, equipment text and goal, all supplied by
 * WorkoutHeaderItemMapper and exposed through getters.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import velrato.android.common.structure.domain.model.session.PlanDifficulty;
import velrato.android.common.structure.domain.model.session.PlanGoal;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.ViewTypes;

/**
 * List item model representing the header of a workout detail screen
 */
public final class WorkoutHeaderItem implements ListItem  {
    private String title;
    private String subtitle;
    private PlanDifficulty difficulty;
    private String equipment;
    private PlanGoal goal;

    public WorkoutHeaderItem(String title, String subtitle, PlanDifficulty difficulty, String equipment, PlanGoal goal) {
        this.title = title;
        this.subtitle = subtitle;
        this.difficulty = difficulty;
        this.equipment = equipment;
        this.goal = goal;
    }

    /**
     * Returns the header view type, which sets it apart from the activity and day rows.
     */
    @Override
    public final int getViewType() {
        return ViewTypes.getHeaderViewType();
    }

    /**
     * Constant id 0; the loader adds one header per list, and DayHeaderItem ids are day numbers
     * from 1, so the two never share an id.
     */
    @Override
    public final long getItemId() {
        return 0;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final PlanDifficulty getDifficulty() {
        return difficulty;
    }

    public final String getEquipment() {
        return equipment;
    }

    public final PlanGoal getGoal() {
        return goal;
    }
}
