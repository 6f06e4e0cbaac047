package velrato.android.virtuagym;

/**
 * The build flavor's settings, written once by the Virtuagym constructor before anything else
 * runs.
 */
public final class FlavorConfig {

    public static String flavorName;

    /**
     * True for a club-branded app.
     */
    public static boolean whiteLabel;

    /**
     * The club a branded app belongs to.
     */
    public static int clubId;

    private FlavorConfig() {
    }
}
