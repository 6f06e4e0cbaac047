package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.interactor;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;

/**
 * Gives the muscle group widget the activity definitions whose muscle groups it shows.
 */
public final class MuscleGroupsInteractor {
    public ActivityDefinitionRepository repository;
}
