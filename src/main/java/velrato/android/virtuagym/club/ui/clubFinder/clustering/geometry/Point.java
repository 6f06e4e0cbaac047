package velrato.android.virtuagym.club.ui.clubFinder.clustering.geometry;

/**
 * A point in the quad tree's unit square.
 */
public final class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
