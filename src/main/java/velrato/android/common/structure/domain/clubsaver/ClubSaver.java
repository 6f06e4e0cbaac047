/*
 * Receives a fully loaded club to persist; ClubLoader calls it before emitting.
 */
package velrato.android.common.structure.domain.clubsaver;

import velrato.android.common.structure.domain.model.club.ClubModel;

public interface ClubSaver {
    void saveClub(ClubModel clubModel);
}
