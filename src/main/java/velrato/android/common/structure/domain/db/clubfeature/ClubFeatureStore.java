package velrato.android.common.structure.domain.db.clubfeature;

import velrato.android.common.structure.domain.model.club.feature.ClubFeatureCursorMapper;

/**
 * Access to the club_feature table: the mapper its rows are read with.
 */
public final class ClubFeatureStore {
    public ClubFeatureCursorMapper parser = new ClubFeatureCursorMapper();
}
