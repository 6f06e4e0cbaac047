package velrato.android.virtuagym.club.callbacks;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;

/**
 * Receives the club that a club search request found (see ClubSearchCallback$1, its OkHttp
 * callback).
 */
public final class ClubSearchCallback {

    public interface ClubSearchListener {
        void onClubAdded(ClubV1JsonModel club);
    }

    public ClubSearchListener clubSearchListener;
}
