package velrato.android.virtuagym.club.ui.clubFinder.clustering.quadtree;

import velrato.android.virtuagym.club.ui.clubFinder.clustering.geometry.Bounds;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.geometry.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A quad tree which tracks items with a given bounds. {@link Item}s can be inserted along with their
 * point. Items can then be queried based on their point being within a given Bounds.
 *
 * @param <T> The type of item this QuadTree contains.
 */
public final class QuadTree<T extends QuadTree.Item> {

    /**
     * An Item which can be inserted directly into a QuadTree along with a Point.
     */
    public interface Item {
        Point getPoint();
    }

    /**
     * A null children list marks a leaf. After subdivide, items is null and every item lives in a
     * descendant leaf. Child order is 0 = low y/low x, 1 = low y/high x, 2 = high y/low x, 3 =
     * high y/high x, and insert and subdivide must agree on it.
     */
    public List<QuadTree<T>> children = null;
    public List<T> items;
    public final Bounds bounds;
    private final int depth;

    /**
     * A leaf splits once it holds more than 30 items. Below depth 40 a leaf therefore holds at
     * most 30 items, apart from the brief moment it holds 31 before splitting. At depth 40 a leaf
     * keeps growing, so many items at one point cannot recurse forever.
     */
    private static final int MAX_ITEMS = 30;
    private static final int MAX_DEPTH = 40;

    /**
     * Creates a new quad tree with specified bounds.
     */
    private QuadTree(Bounds bounds) {
        this(bounds, 0);
    }

    /**
     * Creates a new quad tree covering the unit square.
     */
    public QuadTree() {
        // Coordinates are expected in [0,1]. A point outside is not rejected; it is stored in the
        // nearest edge quadrant.
        this(new Bounds(0, 1, 0, 1));
    }

    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Bounds(minX, maxX, minY, maxY), depth);
    }

    private QuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    /**
     * Insert an item.
     */
    public final void insert(double x, double y, T item) {
        // Descends without recursion to the leaf for (x, y). A point exactly on midX or midY goes
        // to the high side, because the comparisons are strict less-than.
        QuadTree<T> quadTree = this;
        while (quadTree.children != null) {
            if (y < quadTree.bounds.midY) {
                if (x < quadTree.bounds.midX) {
                    quadTree = quadTree.children.get(0);
                } else {
                    quadTree = quadTree.children.get(1);
                }
            } else {
                if (x < quadTree.bounds.midX) {
                    quadTree = quadTree.children.get(2);
                } else {
                    quadTree = quadTree.children.get(3);
                }
            }
        }

        if (quadTree.items == null) {
            quadTree.items = new ArrayList<>();
        }
        quadTree.items.add(item);

        // The split check runs after the add, so the leaf splits on its 31st item.
        if (quadTree.items.size() > MAX_ITEMS && quadTree.depth < MAX_DEPTH) {
            quadTree.subdivide();
        }
    }

    /**
     * Split a leaf into 4 quadrants.
     */
    private void subdivide() {
        children = new ArrayList<>(4);
        children.add(new QuadTree<>(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1));
        children.add(new QuadTree<>(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1));
        children.add(new QuadTree<>(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1));
        children.add(new QuadTree<>(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1));

        // Items are cleared before reinsertion so that insert, now seeing children, pushes them
        // into the children. If all 31 land in one child, that child splits again.
        List<T> items = this.items;
        this.items = null;

        for (T item : items) {
            // Reinsertion uses getPoint(), not the x and y first given to insert. The two must
            // match, or an item moves on a split.
            insert(item.getPoint().x, item.getPoint().y, item);
        }
    }

    /**
     * Search for all items within a given bounds.
     */
    public final void query(Bounds searchBounds, Collection<T> results) {
        // Strict comparisons make bounds that only touch count as not intersecting.
        if (searchBounds.minX >= bounds.maxX || bounds.minX >= searchBounds.maxX ||
                searchBounds.minY >= bounds.maxY || bounds.minY >= searchBounds.maxY) {
            // Does not intersect.
            return;
        }
        if (children != null) {
            // Has children, recurse.
            for (QuadTree<T> quad : children) {
                quad.query(searchBounds, results);
            }
        } else if (items != null) {
            // Adding the whole leaf assumes every item's point lies inside this leaf's bounds.
            if (bounds.minX >= searchBounds.minX && bounds.maxX <= searchBounds.maxX &&
                    bounds.minY >= searchBounds.minY && bounds.maxY <= searchBounds.maxY) {
                // Completely contained, add all.
                results.addAll(items);
            } else {
                // Check all.
                for (T item : items) {
                    Point point = item.<T>getPoint();
                    if (searchBounds.contains(point.x, point.y)) {
                        results.add(item);
                    }
                }
            }
        }
    }
}
