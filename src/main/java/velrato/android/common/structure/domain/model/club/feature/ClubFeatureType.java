/*
 * Lists the club features, each paired with a string key. The same key is returned by getName and
 * toString and is matched by fromString. Lookup is a linear scan that throws a checked exception
 * when nothing matches.
 */
package velrato.android.common.structure.domain.model.club.feature;

public enum ClubFeatureType {
  QR_CODES("enable_qrcodes"),
  COMMUNITY("enable_community"),
  CHALLENGES("enable_challenges"),
  PROGRESS_TRACKER("enable_progress_tracker"),
  ACTIVITY_CALENDAR("enable_activity_calendar"),
  TRAINING("enable_training"),
  CLUB_PLANS("enable_club_plans"),
  PLATFORM_PLANS("enable_platform_plans"),
  PLAN_CREATION("enable_plan_creation"),
  CUSTOM_HOME_SCREEN("enable_custom_homescreen"),
  COACHES_COACH_ALL("enable_coaches_coach_all"),
  NUTRITION("enable_nutrition"),
  EXTRA_CALORIES("enable_extra_calories"),
  NEO_HEALTH_ONYX("enable_neo_health_onyx"),
  NEO_HEALTH_ONE("enable_neo_health_one"),
  NEO_HEALTH_GO("enable_neo_health_go"),
  NEO_HEALTH_PULSE("enable_neo_health_pulse"),
  CLUB_FINDER("enable_clubfinder");

  /**
   * Because toString returns this key, string concatenation prints "enable_qrcodes" rather than
   * QR_CODES.
   */
  private String mName;

  ClubFeatureType(String name) {
    mName = name;
  }

  public String getName() {
    return mName;
  }

  @Override public String toString() {
    return getName();
  }

  /**
   * The comparison is case-sensitive, so "ENABLE_QRCODES" throws. A null name matches no constant,
   * since equals(null) is false, so it also throws.
   */
  public static ClubFeatureType fromString(String name) throws UnknownFeatureException {
    for (ClubFeatureType feature : values()) {
      if (feature.getName().equals(name)) {
        return feature;
      }
    }
    throw new UnknownFeatureException();
  }

  /**
   * Exception used when a string does not match any of our defined types.
   */
  static final class UnknownFeatureException extends Exception {
  }
}
