/*
 * Builds three kinds of dialog, each a new instance created with the shared context field, which
 * must be assigned before any create method is called; the instructions dialogs receive the
 * caller's exercise list and notes unchanged.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.content.Context;

import velrato.android.common.structure.domain.model.exercise.Exercise;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsAndNoteDialog;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;

import java.util.List;

public final class ActivityDialogFactory {
    /**
     * Read on every create call, so a null or later-changed value goes straight into the dialog
     * constructors.
     */
    public Context context;

    public final ActivityInstructionsDialog createInstructionsDialog(List<Exercise> exerciseList) {
        return new ActivityInstructionsDialog(this.context, exerciseList);
    }

    public final ActivityInstructionsAndNoteDialog createInstructionsAndNoteDialog(List<Exercise> exerciseList, String notes) {
        return new ActivityInstructionsAndNoteDialog(this.context, exerciseList, notes);
    }

    public final MaxHeartRateDialog createMaxHeartRateDialog() {
        return new MaxHeartRateDialog(this.context);
    }
}
