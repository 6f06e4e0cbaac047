/*
 * Dagger factory for PublicIpLookup: get returns a fresh lookup with its subscriber wired, while
 * the static create returns one whose ipSubscriber is still null.
 */
package velrato.android.common.structure.domain.login;

import dagger.internal.Factory;

public final class PublicIpLookupFactory implements Factory<PublicIpLookup> {
    private static final PublicIpLookupFactory instance = new PublicIpLookupFactory();

    public static PublicIpLookup create() {
        return new PublicIpLookup();
    }

    @Override
    public final PublicIpLookup get() {
        PublicIpLookup publicIpLookup = new PublicIpLookup();
        PublicIpLookupInitializer.initialize(publicIpLookup);

        return publicIpLookup;
    }
}
