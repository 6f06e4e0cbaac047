/*
 * A factory whose get() builds a new WeightConverter each time and sets its settings field to
 * whatever the injected UserProfile provider returns at that moment.
 */
package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.domain.UserProfile;

public final class WeightConverterProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<UserProfile> settingsProvider;

    public WeightConverterProvider(javax.inject.Provider<UserProfile> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        WeightConverter weightConverter = new WeightConverter();
        weightConverter.settings = settingsProvider.get();
        return weightConverter;
    }
}
