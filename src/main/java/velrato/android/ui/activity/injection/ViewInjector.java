/*
 * Declares one inject overload for each activity UI view, view holder and dialog that needs
 * collaborators. These are the list and graph items, the equipment filter row, the video, strength
 * and cardio data views, the two instruction dialogs, the strength set container, the metadata
 * view and the two muscle group views. Java chooses the overload at compile time from the
 * argument's static type. A subclass passed under its parent's type therefore gets only the
 * parent's fields.
 */
package velrato.android.ui.activity.injection;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activitystatistics.GraphItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsUsed;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsAndNoteDialog;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;

public interface ViewInjector {
    void inject(ActivityListItemViewHolder target);

    void inject(FilterEquipmentItemViewHolder target);

    void inject(GraphItemViewHolder target);

    void inject(ListItemViewHolder target);

    void inject(ActivityVideoView target);

    void inject(ActivityStrengthDataView target);

    /**
     * The two instruction dialogs have separate overloads, but the implementation fills the same
     * three fields in both.
     */
    void inject(ActivityInstructionsAndNoteDialog target);

    void inject(ActivityInstructionsDialog target);

    void inject(StrengthSetContainerView target);

    void inject(ActivityCardioDataView target);

    void inject(ActivityMetadataView target);

    void inject(MuscleGroupsUsed target);

    void inject(RotatingSelectMuscleGroupView target);
}
