package velrato.android.virtuagym.club.ui.clubFinder.clustering.geometry;

/**
 * An axis-aligned rectangle in the quad tree's unit square, with its precomputed midpoints.
 */
public final class Bounds {
    public final double minX;
    public final double minY;
    public final double maxX;
    public final double maxY;
    public final double midX;
    public final double midY;

    public Bounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        midX = (minX + maxX) / 2;
        midY = (minY + maxY) / 2;
    }

    /**
     * Whether the point lies inside, edges included.
     */
    public final boolean contains(double x, double y) {
        return minX <= x && x <= maxX && minY <= y && y <= maxY;
    }
}
