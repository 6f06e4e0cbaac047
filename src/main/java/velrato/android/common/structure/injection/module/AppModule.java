package velrato.android.common.structure.injection.module;

import android.content.Context;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.club.remote.ClubFetcher;
import velrato.android.common.structure.domain.api.user.repository.UserRepository;
import velrato.android.common.structure.domain.clean.CleanStats;
import velrato.android.common.structure.domain.clubsaver.ClubSaver;
import velrato.android.common.structure.domain.sync.SyncStateProvider;
import velrato.android.common.structure.domain.tier.Tier;

/**
 * The application module of the app component: the context, and the app's own implementations of
 * the common contracts, which a flavor supplies by extending this class. The component reads them
 * through the public getters; a null from getSyncOptions, getUserRepository, getClubRepository or
 * getApiAuthenticator makes the component use the common implementation.
 */
public abstract class AppModule {

    public final Context context;

    protected AppModule(Context context) {
        this.context = context;
    }

    /**
     * PRO while the stored premium state is active, else STANDARD.
     */
    public static Tier getAccountType() {
        return BaseApplication.prefs.isPremiumActive() ? Tier.PRO : Tier.STANDARD;
    }

    protected abstract AuthProvider getApplicationSessionHandler();

    protected abstract AppConfig getDataComponent();

    protected abstract CleanStats getApplicationCleaner();

    protected abstract ClubFetcher getClubRepository();

    protected abstract UserRepository getUserRepository();

    protected abstract AuthApi getApiAuthenticator();

    protected abstract ClubSaver getSyncOptions();

    protected abstract SyncStateProvider getSyncPrioritizer();

    public final AuthProvider getApplicationSessionHandler2() {
        return getApplicationSessionHandler();
    }

    public final AppConfig getDataComponent2() {
        return getDataComponent();
    }

    public final CleanStats getApplicationCleaner2() {
        return getApplicationCleaner();
    }

    public final ClubFetcher getClubRepository2() {
        return getClubRepository();
    }

    public final UserRepository getUserRepository2() {
        return getUserRepository();
    }

    public final AuthApi getApiAuthenticator2() {
        return getApiAuthenticator();
    }

    public final ClubSaver getSyncOptions2() {
        return getSyncOptions();
    }

    public final SyncStateProvider getSyncPrioritizer2() {
        return getSyncPrioritizer();
    }
}
