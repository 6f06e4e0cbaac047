/*
 * Declares one inject overload for each of three screens: the equipment filter, the muscle group
 * filter and the strength activity editor. Java picks the overload from the target's static type.
 */
package velrato.android.ui.activity.injection;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupActivity;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;

public interface ActivityBrowserInjector {
    void inject(FilterEquipmentActivity target);

    void inject(FilterMuscleGroupActivity target);

    void inject(StrengthActivityEditorActivity target);
}
