package velrato.android.common.structure.domain.model.club.feature;

/**
 * Flags whether a feature is enabled for a club.
 */
public final class ClubFeature {
  /**
   * Unlike clubId and enabled, type is not final and can be reassigned after construction.
   */
  public ClubFeatureType type;
  public final long clubId;
  public final boolean enabled;

  public ClubFeature(ClubFeatureType type, long clubId, boolean enabled) {
    this.type = type;
    this.clubId = clubId;
    this.enabled = enabled;
  }
}
