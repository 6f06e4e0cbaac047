package velrato.android.virtuagym.club.ui.clubFinder.clustering.geometry;

/**
 * A point in the quad tree's unit square.
 */
public final class Point2 {
    public final double x;
    public final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
