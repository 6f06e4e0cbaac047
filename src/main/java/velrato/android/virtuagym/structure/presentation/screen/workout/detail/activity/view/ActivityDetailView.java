/*
 * Contract the activity detail screen fulfils: it supplies the two ids it was opened with and lets
 * callers set the title, toggle the instructions menu and show instructions with or without a
 * note.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

import velrato.android.common.structure.domain.model.exercise.Exercise;

import java.util.List;

public interface ActivityDetailView {
    public long getActivityDefinitionRemoteId();

    public long getActivityLocalId();

    public void disableInstructionsMenu();

    public void enableInstructionsMenu();

    public void showInstructions(List<Exercise> exercises);

    public void showInstructionsDialog(List<Exercise> exercises, String note);

    public void showTitle(String title);
}
