/*
 * ActivityDetailActivity fulfils this contract. Its getters supply the ids for the summary load,
 * and ActivityDetailLoadAction drives the title and menu methods. In the activity, the second
 * argument of showInstructionsDialogWithTitle receives the summary's activity notes.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.view;

import velrato.android.common.structure.domain.model.exercise.Exercise;

import java.util.List;

/**
 * View for activity detail.
 */
public interface ActivityDetailView {

    void setToolbarTitle(String title);

    void enableInstructionsMenu();

    void disableInstructionsMenu();

    void showInstructionsDialog(List<Exercise> exercises);

    long getActivityLocalId();

    long getActivityDefinitionRemoteId();

    void showInstructionsDialogWithTitle(List<Exercise> exercises, String workout);
}
