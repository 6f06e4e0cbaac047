package velrato.android.virtuagym.structure.presentation.widget.card.statistics.interactor;

import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;

/**
 * Where the statistics card loads a user's profile from the server.
 */
public final class StatisticsCardRetrieveInteractor {
    public UserProfileRepository userProfileRequester;
}
