package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.domain.UserProfile;

public final class WeightConverterProvider implements b.a.b_2 {
    private final javax.a.a_2<UserProfile> settingsProvider;

    public WeightConverterProvider(javax.a.a_2<UserProfile> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object a() {
        // Each call builds a new WeightConverter whose settings come from the supplied
        // settingsProvider.
        WeightConverter weightConverter = new WeightConverter();
        weightConverter.settings = settingsProvider.a();
        return weightConverter;
    }
}
