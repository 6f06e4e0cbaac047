package velrato.android.virtuagym.structure.domain.api.clubs;

import velrato.android.common.structure.domain.api.club.remote.ClubApiFetcher;
import velrato.android.common.structure.domain.api.club.remote.ClubFetcher;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.FlavorConfig;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.api.club.request.BrandedClubRequest;

import java.util.List;

import rx.Single;

public final class ClubListUseCase extends ClubApiFetcher implements ClubFetcher {

    public ResourceProvider featureFlags;

    @Override
    public final Single<List<ClubModel>> fetchClubs() {
        // Uses the same flag as LoginRestrictedService. When it is set, only the clubs from
        // BrandedClubRequest for FlavorConfig.clubId are fetched, not the general list.
        if (this.featureFlags.getBoolean(R.bool.is_login_restricted_to_club)) {
            return execute(new BrandedClubRequest(FlavorConfig.clubId));
        } else {
            return super.fetchClubs();
        }
    }
}
