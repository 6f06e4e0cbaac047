/*
 * Contract for anything that supplies the club list as a Single.
 */
package velrato.android.common.structure.domain.api.club.remote;

import velrato.android.common.structure.domain.model.club.ClubModel;

import java.util.List;

import rx.Single;

public interface ClubFetcher {
    Single<List<ClubModel>> fetchClubs();
}
