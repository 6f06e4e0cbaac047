/*
 * Fetches the current user. When a boolean resource turns on club-restricted login it sends a
 * club-scoped request, and otherwise it uses the inherited repository fetch. Both public fields
 * are unset here, so they must be assigned before fetchUser runs.
 */
package velrato.android.virtuagym.structure.domain.api.club.login;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.domain.api.user.repository.UserRepository;
import velrato.android.common.structure.domain.api.user.repository.UserRepositoryImpl;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.api.club.branded.BrandedClubRequest;
import velrato.android.virtuagym.FlavorConfig;

import rx.Single;

public final class ClubLoginApi extends UserRepositoryImpl implements UserRepository {

    public AppConfig preferences;
    public ResourceProvider featureToggles;

    @Nullable
    @Override
    public final Single<User> fetchUser() {
        // The flag is read on every call, and the club id comes from the static
        // FlavorConfig.clubId rather than from any argument.
        if (featureToggles.getBoolean(R.bool.is_login_restricted_to_club)) {
            int clubId = FlavorConfig.clubId;

            return fetchUserWith(new BrandedClubRequest(preferences, clubId));
        }

        return super.fetchUser();
    }
}
