/*
 * Holds the user profile for the workout overview screen in one field.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.overview.model;

import velrato.android.common.structure.domain.UserProfile;

public final class WorkoutOverviewModel {

    public UserProfile user;
}
