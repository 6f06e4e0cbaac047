/*
 * Holds the two view-type keys that UserProfileAdapter registers next to the stream delegates: 0
 * for the profile header and 8 for the stats block.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view;

public final class ViewType {

    private static final int HEADER_TYPE = 0;
    private static final int STATS_TYPE = 8;

    public static final ViewType INSTANCE = new ViewType();

    private ViewType() {
    }

    public static int getHeaderType() {
        return HEADER_TYPE;
    }

    public static int getStatsType() {
        return STATS_TYPE;
    }
}
