/*
 * Fixed view-type ids for the day list. They are also used as keys in WorkoutEditorDaysAdapter's
 * delegate map, so the two values must stay distinct.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

// View types of the workout editor's day list
public final class WorkoutEditorViewType {
    private static final int DAY_TYPE = 0;
    private static final int ADD_DAY_TYPE = 1;
    public static final WorkoutEditorViewType INSTANCE;

    private WorkoutEditorViewType() {
    }

    static {
        INSTANCE = new WorkoutEditorViewType();
    }

    public static int getDayType() {
        return DAY_TYPE;
    }

    public static int getAddDayType() {
        return ADD_DAY_TYPE;
    }
}
