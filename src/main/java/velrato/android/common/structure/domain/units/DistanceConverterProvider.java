/*
 * A factory whose get() builds a new DistanceConverter each time and sets its settings field to
 * whatever the injected UserProfile provider returns at that moment.
 */
package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.domain.UserProfile;

public final class DistanceConverterProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<UserProfile> settingsProvider;

    public DistanceConverterProvider(javax.inject.Provider<UserProfile> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        DistanceConverter mInstance = new DistanceConverter();
        mInstance.settings = settingsProvider.get();
        return mInstance;
    }
}
