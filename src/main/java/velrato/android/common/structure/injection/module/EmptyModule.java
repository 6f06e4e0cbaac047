package velrato.android.common.structure.injection.module;

/**
 * A module slot of the app component that provides nothing.
 */
public final class EmptyModule {
}
