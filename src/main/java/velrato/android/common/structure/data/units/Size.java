/*
 * Holds an immutable integer width and height, stored exactly as given with no range checks.
 */
package velrato.android.common.structure.data.units;

/**
 * Class to represent sizes.
 */
public final class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
