/*
 * Fetches the club's app settings as a list of ClubSetting. The inherited execute runs the
 * request, ResponseMapper parses the raw response with ClubAppSettingsResponseType, and
 * JsonListMapper turns the parsed JSON models into domain objects through ClubAppSettingsMapper.
 */
package velrato.android.common.structure.domain.api.clubsettings.service;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.clubsettings.request.ClubSettingsRequest;
import velrato.android.common.structure.domain.api.clubsettings.response.ClubAppSettingsResponseType;
import velrato.android.common.structure.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.structure.domain.model.club.appsettings.ClubSetting;

import java.util.List;

import rx.Single;

public final class ClubSettingsService extends ApiBatchLoader {

    /**
     * Both public fields are read when getClubSettings builds its mappers, so they must be
     * assigned before that call.
     */
    public ClubAppSettingsMapper clubSettingsRepository;
    public ClubAppSettingsResponseType clubSettingsResponseType;

    /**
     * Downloads the current club settings
     * @return stream that emits the list of settings
     */
    @Nullable
    public final Single<List<ClubSetting>> getClubSettings() {
        // The chain is built at call time, so each call runs its own request.
        return execute(new ClubSettingsRequest())
                .map(new ResponseMapper(clubSettingsResponseType))
                .map(new JsonListMapper(clubSettingsRepository));
    }
}
