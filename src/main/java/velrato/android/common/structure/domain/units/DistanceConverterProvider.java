package velrato.android.common.structure.domain.units;

import velrato.android.common.structure.domain.UserProfile;

public final class DistanceConverterProvider implements b.a.b_2 {
    private final javax.a.a_2<UserProfile> settingsProvider;

    public DistanceConverterProvider(javax.a.a_2<UserProfile> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object a() {
        // Each call builds a new DistanceConverter whose settings come from the supplied
        // settingsProvider.
        DistanceConverter mInstance = new DistanceConverter();
        mInstance.settings = settingsProvider.a();
        return mInstance;
    }
}
