package velrato.android.virtuagym;

/**
 * JUnit category of the tests that need the coaching build (Maven profile coaching, where the
 * resource has_coaching_features is true); the member build leaves them out.
 */
public interface CoachingBuild {
}
