/*
 * Holds the member API, user profile and client repository that the presenter and invite handlers
 * read directly; it has no logic, and each field must be assigned before those readers run.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberApi;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;

public final class CoachClientActivationInteractor {
    public ClubMemberApi clubMemberRequester;
    public UserProfile userDetails;
    public CoachClientRepository coachClientDataMapper;
}
