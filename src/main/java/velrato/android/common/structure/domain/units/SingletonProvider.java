package velrato.android.common.structure.domain.units;

public final class SingletonProvider implements b.a.b_2 {
    private static final SingletonProvider INSTANCE = new SingletonProvider();

    /**
     * One shared provider, but each a() call returns a new UnitConverter.
     */
    public static b.a.b_2<UnitConverter> provider() {
        return INSTANCE;
    }

    @Override
    public final Object a() {
        return new UnitConverter();
    }
}
