package velrato.android.common.structure.data.units;

/**
 * Integer constant values.
 */
public final class Constants {

    /**
     * Plain integer constants, and the class is not meant to be instantiated.
     */
    public final static int VALUE_ONE = 1;

    public final static int VALUE_TWO = 2;

    private final static int[] VALUES = {VALUE_ONE, VALUE_TWO};

    protected Constants() {
        // No instantiation for general constant classes.
    }
}
