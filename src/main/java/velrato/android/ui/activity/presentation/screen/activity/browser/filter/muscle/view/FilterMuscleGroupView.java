/*
 * Lets code read the preselected muscle-group key, update the picker's selection and return a
 * chosen key and name, where null means no group.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view;

import android.support.annotation.Nullable;

public interface FilterMuscleGroupView {
    String getSelectedMuscleGroupKey();
    void setSelectedMuscleGroup(@Nullable String muscleGroupKey);
    void returnSelection(@Nullable String musclegroupKey, @Nullable String musclegroupName);
}
