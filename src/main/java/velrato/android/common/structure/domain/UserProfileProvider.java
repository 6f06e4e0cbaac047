/*
 * Dagger factory that builds a new UserProfile on each get call, taking the account tier and
 * resource provider from their providers at that moment instead of holding fixed values.
 */
package velrato.android.common.structure.domain;

import dagger.internal.Factory;

import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.presentation.resource.ResourceProvider;

import javax.inject.Provider;

public final class UserProfileProvider implements Factory<UserProfile> {
    private final Provider<Tier> accountTypeProvider;
    private final Provider<ResourceProvider> resourcesProvider;

    public UserProfileProvider(final Provider<Tier> accountTypeProvider, final Provider<ResourceProvider> resourcesProvider) {
        this.accountTypeProvider = accountTypeProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final UserProfile get() {
        // Both providers are asked on every call, so each profile sees the current tier.
        return new UserProfile(accountTypeProvider.get(), resourcesProvider.get());
    }
}
