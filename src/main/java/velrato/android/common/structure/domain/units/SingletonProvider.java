package velrato.android.common.structure.domain.units;

public final class SingletonProvider implements dagger.internal.Factory {
    private static final SingletonProvider INSTANCE = new SingletonProvider();

    /**
     * One shared provider, but each get() call returns a new UnitConverter.
     */
    public static dagger.internal.Factory<UnitConverter> provider() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new UnitConverter();
    }
}
