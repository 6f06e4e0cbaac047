/*
 * Actions offered for a day tab, each carrying the string resource id used as its label.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import velrato.android.virtuagym.pro.freezlab.R;

public enum DayMenuOption {
    DUPLICATE_DAY(R.string.workout_editor_duplicate_day),
    DELETE_DAY(R.string.workout_editor_delete_day);

    private final int nameResId;

    public final int getNameResId() {
        return nameResId;
    }

    DayMenuOption(int nameResId) {
        this.nameResId = nameResId;
    }
}
